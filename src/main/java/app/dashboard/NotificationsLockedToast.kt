/*
 * Shows a toast made of the app name followed by the notifications_locked or
 * notifications_unlocked string, chosen by locked; the strings are read from the constructor's
 * activity.
 */
package app.dashboard

import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R

class NotificationsLockedToast(private val activity: android.app.Activity, private val appName: String, private val locked: Boolean) : (android.app.Activity) -> Unit {
    override fun invoke(safeActivity: android.app.Activity) {
        val msg = if (locked) "$appName ${activity.getString(R.string.notifications_locked)}" else "$appName ${activity.getString(R.string.notifications_unlocked)}"
        AppHelper.showToast(safeActivity, msg)
    }
}
