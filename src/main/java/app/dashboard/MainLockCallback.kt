/*
 * Applies the result of a main-lock request from the unlocked-apps list. On true it stores the
 * mainLock flag, then on an IO coroutine marks the repository's app status as changed, locks the
 * package and moves its tab on the main thread. On false it does nothing.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainLockCallback(private val host: UnlockedAppsFragment, private val packageName: String) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            host.tinyDb.putBoolean("mainLock", true)
            Timber.d("walawalawala: 8")
            host.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                host.viewModel.repository.appStatusChanged = true
                host.viewModel.updateAppStatus(packageName, true)
                // The tab switch touches the UI, so it runs on the main thread.
                withContext(Dispatchers.Main + AppHelper.exceptionHandler) {
                    Timber.d("MoveTab, 1")
                    host.viewModel.moveTab(packageName)
                }
            }
        }
    }
}
