/*
 * Builds and shows a non-cancelable dialog asking the user to grant the intruder-selfie
 * permission. The positive button runs SettingsClickListener to open the app's settings, and the
 * negative button uses LockInfoCancelListener under the alias CancelClickListener.
 */
package app.intruder

import android.app.Activity
import android.app.AlertDialog
import androidx.core.content.ContextCompat
import app.passwordsetting.LockInfoCancelListener as CancelClickListener
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment

class PermissionDialogLambda(private val fragment: IntruderSelfieFragment) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder
            .setTitle(activity.resources.getString(R.string.allow_permission))
            .setMessage(activity.resources.getString(R.string.intruder_selfie_permission_msg))
            .setCancelable(false)
            .setPositiveButton(
                activity.resources.getString(R.string.settings),
                SettingsClickListener(activity, fragment)
            )
            .setNegativeButton(fragment.resources.getString(R.string.cancel), CancelClickListener())

        val mAlertDialog = builder.create()
        mAlertDialog.show()

        // getButton only returns the button once show() has created the dialog's views, so the
        // recoloring must come after show.
        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.text_grey))

    }
}
