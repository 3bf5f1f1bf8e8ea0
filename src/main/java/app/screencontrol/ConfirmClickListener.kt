package app.screencontrol

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import coroutines.AppDispatchers
import coroutines.CoroutineLauncher
import logging.AppLogger
import viewmodel.SaveScreenSettingsJob
import viewmodel.ScreenSettingsViewModel

/**
 * kind 0 expects an AppScreenSettings target and an Apps payload; any other kind expects a
 * (Boolean) -> Unit target and a Dialog payload.
 */
class ConfirmClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(p0: View?) {

        when (kind) {
            0 -> {
                val self = target as AppScreenSettings
                val app = payload as Apps
                run {
                    AppLogger.tree.info(
                        "mwindow -> open546 ${self.screenBrightnessValue}, ${self.screenRotationChoice}"
                    )

                    val viewModel: ScreenSettingsViewModel = self.getViewModel()
                    val pkg = app.packageName

                    val settings: AppScreenSettings = self

                    // All values are read on the click thread before launching, so the background
                    // job saves them as they were at the moment of the click.
                    val hasActiveSettingValue: Boolean = settings.hasActiveSetting()
                    val keepScreenOnValue: Boolean = settings.keepScreenOn
                    val brightnessEnabledValue: Boolean = settings.screenBrightnessEnabled
                    val brightnessValue: Int = settings.screenBrightnessValue
                    val rotationEnabledValue: Boolean = settings.screenRotationEnabled
                    val rotationChoiceValue: Int = settings.screenRotationChoice

                    // Launch coroutine directly
                    CoroutineLauncher.launch(viewModel.viewModelScope, AppDispatchers.background, SaveScreenSettingsJob(pkg,
                        keepScreenOnValue, brightnessEnabledValue, viewModel, hasActiveSettingValue, brightnessValue, rotationEnabledValue, rotationChoiceValue, null), 2)

                    // Dismissed right after launching, without waiting for the save to finish.
                    self.dialog?.dismiss()
                }
            }
            else -> {
                val callback = target as (Boolean) -> Unit
                val dialog = payload as Dialog
                run {
                    // The callback gets true before the dialog is dismissed.
                    callback(true)
                    dialog.dismiss()
                }
            }
        }
    }
}
