/*
 * Click listener for two dialog buttons, chosen by kind. Kind 0 resets an AppScreenSettings
 * screen, but only when it has an active setting. It unchecks both radio buttons and the rotation
 * switch and turns off rotation, keep-screen-on and brightness. It also sets the brightness value
 * and seek bar to 50 and the rotation choice to 1. Any other kind dismisses a bottom sheet and
 * then runs the given action.
 */
package app.screencontrol

import android.view.View
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.AppScreenDialogBinding
import logging.AppLogger

class DialogButtonClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val screen = target as AppScreenSettings
                val dialogBinding = payload as AppScreenDialogBinding
                run {
                    AppLogger.log("appScreenSettingsw 1 : " + screen.appScreenSettingsEnabled + ", " + screen.screenRotationEnabled)
                    // When no setting is active, the click changes nothing beyond the log line.
                    if (screen.hasActiveSetting() && dialogBinding != null) {
                        dialogBinding.radioOne.isChecked = false
                        dialogBinding.radioTwo.isChecked = false
                        dialogBinding.screenRotationSwitch.isChecked = false
                        screen.screenRotationEnabled = false
                        screen.keepScreenOn = false
                        screen.screenBrightnessEnabled = false
                        screen.screenBrightnessValue = 50
                        screen.screenRotationChoice = 1
                        // The stored brightness and the seek bar are both set to 50, so the view
                        // and the field agree.
                        dialogBinding.brightnessSeekBar.progress = 50
                    }
                }
            }
            else -> {
                val dialog = target as BottomSheetDialog
                val action = payload as () -> Unit
                run {
                    // The sheet is dismissed first, then the action runs.
                    dialog.dismiss()
                    action()
                }
            }
        }
    }
}
