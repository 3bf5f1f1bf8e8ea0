/*
 * Logs, then has the view model move packageName's tab; unlockedAppsCoroutine2 calls it on the
 * Main dispatcher.
 */
package app.dashboard

import logging.AppLogger

internal suspend fun moveTabCoroutine(unlockedApps: UnlockedAppsFragment, packageName: String) {
    AppLogger.LoggerInstance.log("MoveTab, 2")
    unlockedApps.viewModel.moveTab(packageName)
}
