/*
 * When the lock switch has just been turned off, shows a styled dialog whose cancel and disable
 * buttons both receive the dialog and a switch callback. Either button can therefore set the
 * switch back and close the dialog. Turning the switch on shows nothing.
 */
package app.onboarding.ui

import android.app.Activity
import android.app.Dialog
import app.dialogs.DismissClickListener
import app.dialogs.applyDialogStyle
import app.dialogs.setDialogContentView
import app.screencontrol.ConfirmClickListener
import app.ui.binding.PreventAttentionDialogBinding
import app.ui.binding.TutorialBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R

class TutorialPreventDialogCallback(
    private val lockEnabled: Boolean,
    private val appsBinding: TutorialBinding
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        if (!lockEnabled) {
            // One instance serves both buttons, and it writes whatever Boolean a button passes
            // straight into lockSwitch.
            val switchCallback = TutorialSwitchCallback(appsBinding)
            val dialog = Dialog(it, R.style.MyDialog)
            val bind = PreventAttentionDialogBinding.inflate(it.layoutInflater)

            applyDialogStyle(dialog, true)
            dialog.setDialogContentView(bind.root)

            bind.cancelBtn.setOnClickListener(
                ConfirmClickListener(
                    1,
                    switchCallback,
                    dialog
                )
            )
            bind.disableBtn.setOnClickListener(
                DismissClickListener(
                switchCallback,
                dialog
            ))
            dialog.show()

        }
    }

}
