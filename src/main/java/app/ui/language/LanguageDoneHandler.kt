package app.ui.language

import android.app.Activity
import androidx.appcompat.widget.n_2
import com.example.applocker.ui.fragments.languageScreen.LanguageSelection

class LanguageDoneHandler(private val selection: LanguageSelection) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        selection.removeBannerView()
        n_2.d(selection).o()
    }
}
