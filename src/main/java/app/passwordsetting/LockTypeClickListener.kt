/*
 * Opens the lock type dialog when a button is tapped: it logs two analytics events, inflates the
 * dialog layout and shows it with Apply and Cancel buttons, then hands the same inflated view to
 * settings so the lock type buttons can be set up. Any exception while building or showing the
 * dialog is swallowed, and then no dialog appears.
 */
package app.passwordsetting

import android.app.Activity
import android.view.View
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Opens the lock type dialog. Apply is handled by PasswordTypeClickListener and cancel by
 * LockInfoCancelListener.
 */
class LockTypeClickListener(
    private val settings: PasswordSettings,
    private val activity: Activity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        logMarketEvent(
            "M_setting_pass_setting_locktype_btn_clk",
            "M_setting_pass_setting_locktype_btn_clk"
        )
        logDesignEvent("D_pwd_lock_type", "D_pwd_lock_type")
        var checkedItem = PasswordSettings.BASE_INDEX

        try {
            val inflater = settings.layoutInflater
            // The parent is null because the builder attaches the view itself through setView.
            val dialogView = inflater.inflate(R.layout.dialog_lock_type, null)


            val builder =
                MaterialAlertDialogBuilder(activity)
                    .setView(dialogView)

            // Back presses and taps outside are ignored, so the dialog closes only through Apply
            // or Cancel.
            builder.setCancelable(false)

            builder.setPositiveButton(
                activity.getString(R.string.apply),
                PasswordTypeClickListener(settings, activity)
            )

            builder.setNegativeButton(
                activity.getString(R.string.cancel),
                LockInfoCancelListener()
            )

            builder.create().show()
            // This runs after show() on the same dialogView the dialog shows, so the lock type
            // buttons it sets up act on the visible layout.
            settings.setupLockTypeButtons(dialogView, activity)
        } catch (e: Exception) {

        }
    }


}
