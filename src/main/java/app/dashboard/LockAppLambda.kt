/*
 * Handles the notification lock button for one app in LockedAppsFragment, invoked with the host
 * activity. After logging two market events, it reads the showLockNotification flag from the
 * repository's TinyDb. With the flag on, the change applies at once when notification listener
 * access is granted; otherwise the package is parked as pending and the access settings are
 * opened. With the flag off, locking is handed to AppLaunchRunnable and unlocking applies at once.
 */
package app.dashboard

import android.app.Activity
import android.widget.Toast
import app.dashboard.LockedAppsFragment.Companion.openNotificationAccess
import app.dashboard.LockedAppsFragment.Companion.showLockToast
import app.dialogs.AppHelper
import app.dialogs.isNotificationListenerEnabled
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps

class LockAppLambda(
    private val fragment : LockedAppsFragment,
    private val app : Apps,
    private val locked : Boolean) :(Any?) -> Unit {

    override fun invoke(host: Any?) {
        // The host must be an Activity; any other value makes this cast throw.
        val activity = host as Activity

        AppHelper.logMarketEvent("M_locked_notification_lock_button_click", "M_locked_notification_lock_button_click")
        AppHelper.logP01MarketEvent("Home_notification_lock_click_99", "Home_notification_lock_click_99")

        when (fragment.viewModel.repository.tinyDb.getBoolean(
            "showLockNotification")) {
            true -> if (activity.isNotificationListenerEnabled()) {
                fragment.viewModel.updateAppNotification(app.packageName, locked)
                showLockToast(fragment,activity, app.name, locked)
            }
            else {
                // Parking the package lets LockedAppsFragment.onResume lock it once the user comes
                // back with listener access turned on.
                fragment.pendingPackageName = app.packageName

                Toast.makeText(
                    activity,
                    fragment.getString(R.string.allow_notification_access_permission_to_app_locker_in_settings),
                    Toast.LENGTH_SHORT
                ).show()

                openNotificationAccess(fragment ,activity, app.packageName)
            }

            else -> {
                // With the flag off, locking goes through AppLaunchRunnable posted on the view.
                // Unlocking applies at once.
                if (locked){
                    // The package is parked here too, so onResume can still apply the lock if the
                    // launch flow leads through the access settings.
                    fragment.pendingPackageName = app.packageName

                    fragment.view?.post(AppLaunchRunnable(activity, fragment, app.packageName, app.name, locked))

                }
                else {
                    fragment.viewModel.updateAppNotification(app.packageName, locked)
                    showLockToast(fragment,activity, app.name, locked)
                }

            }
        }
    }
}
