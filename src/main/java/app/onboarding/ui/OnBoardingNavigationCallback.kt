/*
 * Clears the service database reference when removeAds is set, then runs
 * OnBoardingLanguageNavigation on the fragment's activity; with db now null, that step takes the
 * pattern/PIN path.
 */
package app.onboarding.ui

import android.app.Activity
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.onboarding.OnBoarding1

class OnBoardingNavigationCallback(private val onBoardingFragment: OnBoarding1) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        if (onBoardingFragment.viewModel.appService.sharedPreferences.getBoolean(
                "removeAds"
            )
        )
            onBoardingFragment.viewModel.appService.db = null
        onBoardingFragment.withFragmentActivity(OnBoardingLanguageNavigation(onBoardingFragment))
    }

}
