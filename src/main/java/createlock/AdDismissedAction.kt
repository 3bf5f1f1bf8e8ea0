/*
 * Handles the closing of the splash interstitial shown after a lock is created. It logs the close
 * events, updates the lock flags, drops the stored ad and then navigates to the dashboard.
 */
package createlock

import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.withFragmentActivity
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.locker.createlock.PatternPin
import logging.AppLogger

class AdDismissedAction(private val screen: PatternPin) : (Boolean) -> Unit {
    override fun invoke(isDismissedByUser: Boolean) {
        AppLogger.logMessage("splashInterstitial onAdDismissed")
        logMarketEvent("M_splash_create_lock_interstitial_close", "M_splash_create_lock_interstitial_close")
        logP01MarketEvent("Splash_createlock_interstitial_close_99", "Splash_createlock_interstitial_close_99")
        if (isDismissedByUser) {
            // Exactly one of two things happens: if the screen went off, only the isScreenOff flag
            // is cleared; otherwise, only mainLock is written as false.
            if (!ForegroundService.isScreenOff) {
                screen.tinyDb.putBoolean("mainLock", false)
            } else {
                ForegroundService.isScreenOff = false
            }
        } else {
            if (!ForegroundService.isScreenOff) {
                screen.tinyDb.putBoolean("mainLock", false)
            } else {
                ForegroundService.isScreenOff = false
            }
        }
        // Clearing the ad makes SplashAdShowAction take its direct-navigation path the next time
        // it runs.
        screen.viewModel.interstitialAd = null
        if (screen.activity != null) {
            // Exceptions from navigation are swallowed, so a failure leaves the user on this
            // screen without any log entry.
            try {
                screen.withFragmentActivity(DashboardNavigationAction(screen))
            } catch (e: Exception) {
            }
        }
    }
}
