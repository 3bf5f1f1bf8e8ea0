/*
 * Only on confirmation does it launch unlockedAppsCoroutine2 on the IO dispatcher with the shared
 * exception handler; a false answer leaves the app's status unchanged.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockConfirmCallback(private val unlockedApps: UnlockedAppsFragment, private val packageName: String) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) unlockedApps.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) { unlockedAppsCoroutine2(unlockedApps, packageName) }
    }
}
