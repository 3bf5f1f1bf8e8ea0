/*
 * Decides between showing the loaded splash interstitial and going straight to the dashboard after
 * a pattern is created. When the view model holds an ad, AdsHelper shows it with
 * AdDismissedAction, which handles navigation once the ad closes. When there is no ad, this class
 * navigates directly and logs any failure.
 */
package createlock

import android.app.Activity

import app.ads.AdsHelper
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.locker.createlock.PatternPin
import logging.AppLogger

class SplashAdShowAction(private val screen: PatternPin) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (screen.viewModel.interstitialAd != null) {
            screen.viewModel.interstitialAd?.let { ad ->
                AdsHelper.showInterstitialAd(
                    ad,
                    activity,
                    "Splash",
                    AdDismissedAction(screen),
                    AdShownAction,
                    screen.tinyDb
                )
            }
        } else {
            AppLogger.logMessage("AppLockTag not showing")
            // A null activity means the fragment is detached, and in that case navigation is
            // skipped.
            if (screen.activity != null) {
                try {
                    screen.withFragmentActivity(DashboardNavigationAction(screen))
                } catch (e: Exception) {
                    AppLogger.logMessage("AppLockTag dashboard navigation failed: ${e.message}")
                }
            }
        }
    }
}
