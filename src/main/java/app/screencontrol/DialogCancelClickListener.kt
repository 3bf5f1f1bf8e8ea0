/*
 * Cancel-style click listener, chosen by kind. Kind 0 forwards the click to the dialog's screen
 * brightness button, so that button's own listener does the work. Any other kind logs an
 * update-cancel event and dismisses the bottom sheet.
 */
package app.screencontrol

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ScreenSettingsDialogBinding
import utils.logEvent

class DialogCancelClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val dialogView = target as ScreenSettingsDialogBinding
                run {
                    // performClick runs whatever listener the brightness button currently has.
                    dialogView.screenBrightnessButton.performClick()
                }
            }
            else -> {
                val dialog = target as BottomSheetDialog
                run {
                    logEvent("M_update_cancel_click", "M_update_cancel_click")
                    dialog.dismiss()
                }
            }
        }
    }
}
