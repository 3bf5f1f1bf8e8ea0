/*
 * Handles toggles of the lock-notification checkbox. The checked state is stored in the BooleanRef
 * only when notification listener access is already granted, so other holders of that reference
 * read it later. Without that access, the box is forced back to unchecked and a long toast asks
 * for the permission first.
 */
package app.dashboard

import android.app.Activity
import android.widget.CompoundButton
import android.widget.Toast
import app.dialogs.isNotificationListenerEnabled
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlin.jvm.internal.Ref

class LockNotificationCheckListener(
    private val activity: Activity,
    private val showDialog: Ref.BooleanRef,
    private val hostActivity: Activity
) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: CompoundButton, boolean: Boolean) {
        try {
            // Permission is checked on activity, while the toast is shown on hostActivity.
            if (activity.isNotificationListenerEnabled()) {
                showDialog.element = boolean
            } else {
                button.isChecked = false
                Toast.makeText(
                    hostActivity,
                    hostActivity.getString(R.string.allow_permission_first),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        } catch (e: Exception) {
            // Any exception is only logged, so the checkbox may keep whatever state it had
            // reached.
            AppLogger.log("dialogLockNotification checked state exception: $e")
        }
    }
}
