/*
 * Picks the next onboarding screen: language selection when the service database is set, a network
 * is connected and removeAds is false, otherwise the pattern/PIN screen. On the pattern/PIN path
 * with removeAds true, it also clears the database reference before navigating. Any exception from
 * the checks or the navigation is logged and swallowed, so the user stays on the current screen.
 */
package app.onboarding.ui

import android.app.Activity
import android.os.Bundle
import app.dialogs.isNetworkConnected
import app.logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.onboarding.OnBoarding1

class OnBoardingLanguageNavigation(private val onBoardingFragment: OnBoarding1):(Activity)->Unit {
    override fun invoke(it: Activity) {
        try {
            // removeAds true alone forces the else branch, whatever the database or network state;
            // a null db does the same even with ads on.
            if (onBoardingFragment.viewModel.appService.db != null && it.isNetworkConnected() && !onBoardingFragment.viewModel.appService.sharedPreferences.getBoolean(
                    "removeAds"
                )
            ) {
                AppLogger.logger.error("LanguageTest->  navigate lang")
                val args = Bundle()
                args.putBoolean("isOldUser", false)
                androidx.appcompat.widget.n_2.d(onBoardingFragment).k(
                    R.id.action_onBoarding1_to_languageSelection, args
                )
            } else {
                AppLogger.logger.error("LanguageTest->  navigate patternpin")
                if ( onBoardingFragment.viewModel.appService.sharedPreferences.getBoolean(
                        "removeAds"
                    )
                )
                    onBoardingFragment.viewModel.appService.db = null
                androidx.appcompat.widget.n_2.d(onBoardingFragment).k(
                    R.id.action_onBoarding1_to_patternPin, null
                )
            }
        } catch (e: IllegalStateException) {
            // Both catch clauses log the same message, so an IllegalStateException is handled no
            // differently from any other exception.
            AppLogger.logger.error("BackgroundPremium navigation, ${e.message}")
        } catch (e: Exception) {
            AppLogger.logger.error("BackgroundPremium navigation, ${e.message}")
        }
    }

}
