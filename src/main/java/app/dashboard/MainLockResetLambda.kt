package app.dashboard

import logging.AppLogger

class MainLockResetLambda(private val unlockedApps: UnlockedAppsFragment) : () -> Unit {
    /**
     * Clearing interstitialAdPending lets the null check in LockInterstitialLambda pass again.
     */
    override fun invoke() { unlockedApps.tinyDb.putBoolean("mainLock", true); AppLogger.LoggerInstance.log("walawalawala: 2"); unlockedApps.viewModel.repository.interstitialAdPending = null }
}
