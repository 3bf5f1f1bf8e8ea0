/*
 * Runs when the screen's icon is tapped: detaches the banner view, then pops the language fragment
 * off the navigation back stack.
 */
package app.ui.language

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import com.example.applocker.ui.fragments.languageScreen.LanguageSelection

class LanguageDoneHandler(private val selection: LanguageSelection) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        selection.removeBannerView()
        NavHostFragment.findNavController(selection).popBackStack()
    }
}
