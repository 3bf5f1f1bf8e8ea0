/*
 * Requests an interstitial for the unlocked apps screen only when the device is online, no
 * interstitial is pending or loaded in the repository, and ads have not been removed.
 */
package app.dashboard

import app.ads.AdsHelper
import app.dialogs.isNetworkConnected
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R

class LockInterstitialLambda(private val unlockedApps: UnlockedAppsFragment) : (android.app.Activity) -> Unit {
    override fun invoke(safeActivity: android.app.Activity) {
        AppLogger.LoggerInstance.log("lockInterstitial : called")
        // If removeAds is true in tinyDb, or either repository slot is non-null, the request is
        // skipped entirely.
        if (safeActivity.isNetworkConnected() && unlockedApps.viewModel.repository.interstitialAdPending == null && unlockedApps.viewModel.repository.interstitialAdPrimary == null && !unlockedApps.tinyDb.getBoolean("removeAds")) {
            AdsHelper.showInterstitial(safeActivity, safeActivity.getString(R.string.first_lock_interstitial), "UnlockApps", InterstitialAdLoadedLambda(unlockedApps), NoOpLambda2, NoOpUnitLambda, NoOpLambda, unlockedApps.tinyDb)
        }
    }
}
