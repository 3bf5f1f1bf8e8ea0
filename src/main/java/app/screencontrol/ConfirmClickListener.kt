/*
 * One click listener serves two confirm buttons, and kind picks which. Kind 0 expects target to be
 * an AppScreenSettings and payload an Apps. It logs the current brightness and rotation choice,
 * copies the screen's seven setting values into MainViewModel.updateAppScreenData under that app's
 * package, and then dismisses the settings dialog. Any other kind expects a (Boolean) -> Unit
 * callback and a Dialog, and calls the callback with true before dismissing the dialog.
 */
package app.screencontrol

import android.app.Dialog
import android.view.View
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import logging.AppLogger
import app.viewmodels.MainViewModel

class ConfirmClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                // These are unchecked casts, so a kind that does not match the target and payload
                // types throws ClassCastException when clicked.
                val settings = target as AppScreenSettings
                val app = payload as Apps
                run {
                    AppLogger.log(
                        "mwindow -> open546 ${settings.screenBrightnessValue}, ${settings.screenRotationChoice}"
                    )

                    val viewModel: MainViewModel = settings.viewModel
                    val pkg = app.packageName

                    // Every value is read from the screen before the dialog is dismissed, so the
                    // stored data reflects the dialog's final state.
                    val hasActiveSettingValue: Boolean = settings.hasActiveSetting()
                    val keepScreenOnValue: Boolean = settings.keepScreenOn
                    val brightnessEnabledValue: Boolean = settings.screenBrightnessEnabled
                    val brightnessValue: Int = settings.screenBrightnessValue
                    val rotationEnabledValue: Boolean = settings.screenRotationEnabled
                    val rotationChoiceValue: Int = settings.screenRotationChoice

                    viewModel.updateAppScreenData(pkg, hasActiveSettingValue, keepScreenOnValue,
                        brightnessEnabledValue, brightnessValue, rotationEnabledValue, rotationChoiceValue)

                    // If the screen holds no dialog, nothing is dismissed, but the data above has
                    // already been saved.
                    settings.dialog?.dismiss()
                }
            }
            else -> {
                val callback = target as (Boolean) -> Unit
                val dialog = payload as Dialog
                run {
                    // The callback is invoked before the dialog is dismissed.
                    callback(true)
                    dialog.dismiss()
                }
            }
        }
    }
}
