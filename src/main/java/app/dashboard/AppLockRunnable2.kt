/*
 * Wraps a LockIconClickAction, built from uid, package and app name, in a Runnable that hands it
 * to withFragmentActivity when run.
 */
package app.dashboard

import app.dialogs.withFragmentActivity

class AppLockRunnable2(private val unlockedApps: UnlockedAppsFragment, private val uid: Int, private val packageName: String, private val appName: String) : Runnable {
    override fun run() {
        unlockedApps.withFragmentActivity(UnlockedAppsFragment.LockIconClickAction(unlockedApps, uid, packageName, appName))
    }
}
