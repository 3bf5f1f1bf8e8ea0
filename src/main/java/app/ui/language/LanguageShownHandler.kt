/*
 * Runs after a language is picked: sets isLangScreenShown in the language store, then navigates up
 * from the language fragment.
 */
package app.ui.language

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import com.example.applocker.ui.fragments.languageScreen.LanguageSelection

class LanguageShownHandler(private val selection: LanguageSelection) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        selection.languageStore?.putBoolean("isLangScreenShown", true)
        NavHostFragment.findNavController(selection).navigateUp()
    }
}
