/*
 * Posts a runnable for the recommended list to the fragment's view. If the view is gone, nothing
 * is posted, and only errors raised while posting are caught here.
 */
package app.dashboard

import app.logging.AppLogger

class LockSpotlightLambda(private val unlockedApps: UnlockedAppsFragment) : (android.app.Activity) -> Unit {
    override fun invoke(safeActivity: android.app.Activity) {
        val recyclerView = unlockedApps.binding.recyclerViewRecommended
        try {
            unlockedApps.view?.post(c0.c0_2(5, unlockedApps, recyclerView))
        } catch (e: Exception) { AppLogger.LoggerInstance.log("handleLockSpotlight : Exception: $e") }
    }
}
