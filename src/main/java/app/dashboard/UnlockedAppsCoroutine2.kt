/*
 * Sets appStatusChanged and updates packageName's status to true. It then switches to the Main
 * dispatcher, so moveTabCoroutine runs only after the update.
 */
package app.dashboard

import app.dialogs.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun unlockedAppsCoroutine2(unlockedApps: UnlockedAppsFragment, packageName: String) {
    unlockedApps.viewModel.repository.appStatusChanged = true
    unlockedApps.viewModel.updateAppStatus(packageName, true)
    withContext(Dispatchers.Main + AppHelper.exceptionHandler) { moveTabCoroutine(unlockedApps, packageName) }
}
