/*
 * Runnable that, when run, wraps the stored activity, fragment, package name, app name and locked
 * flag in a LockNotificationDialogLambda and hands it to withFragmentActivity on the
 * LockedAppsFragment.
 */
package app.dashboard

import android.app.Activity
import app.dialogs.withFragmentActivity

internal class AppLaunchRunnable(
    private val mActivity: Activity,
    private val fragment: LockedAppsFragment,
    private val pkgName: String,
    private val appName: String,
    private val locked: Boolean
) : Runnable {
    override fun run() {
        fragment.withFragmentActivity(
            LockNotificationDialogLambda(
                mActivity,
                fragment,
                pkgName,
                appName,
                locked
            )
        )
    }
}
