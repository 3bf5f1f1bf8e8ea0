/*
 * Shows a permission dialog that cannot be dismissed by tapping outside it. Its settings button
 * runs SettingsClickListener for the fragment, and its cancel button runs LockInfoCancelListener.
 * The class is a function of Activity, so it can be passed wherever such a lambda is expected.
 */
package app.permission

import android.app.Activity
import android.app.AlertDialog
import com.applocker.applock.apps.lock.fingerprint.locker.R
import androidx.core.content.ContextCompat as ContextColors
import app.passwordsetting.LockInfoCancelListener as CancelClickListener

class PermissionDialogAction(private val fragment: BaseVaultFragment): Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {

        // Create an AlertDialog
        val builder = AlertDialog.Builder(activity)
            .setTitle(activity.resources.getString(R.string.allow_permission))
            .setMessage(activity.resources.getString(R.string.intruder_selfie_permission_msg))
            .setCancelable(false)
            .setPositiveButton(activity.resources.getString(R.string.settings), SettingsClickListener(activity, fragment))
            .setNegativeButton(fragment.resources.getString(R.string.cancel), CancelClickListener())
        val dialog = builder.create()
        dialog.show()
        // AlertDialog.getButton only returns the button once the dialog has been shown, so the
        // colour is set after show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextColors.getColor(activity, R.color.text_grey))
    }

}
