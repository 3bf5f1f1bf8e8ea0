/*
 * Keeps the rotation toggle, the settings screen and the rotation container in step. It stores the
 * new state in screenRotationEnabled, lets AppScreenSettings.updateRotationButtons refresh the
 * buttons, and then shows the container when checked or hides it when unchecked.
 */
package app.screencontrol

import android.app.Activity
import android.widget.CompoundButton
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import databinding.ScreenSettingsDialogBinding
import utils.hide
import utils.show

class RotationCheckedListener(
    val screen: AppScreenSettings,
    val dialogView: ScreenSettingsDialogBinding,
    val activity: Activity,
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {

        val x = p1
        // The field is written before updateRotationButtons runs, so the screen already holds the
        // new state during that call.
        screen.screenRotationEnabled = x
        AppScreenSettings.updateRotationButtons(activity, dialogView, screen, x)
        if (x) {
            run {
                val container = dialogView.containerRotation
                container.show()
            }
        } else {
            val container = dialogView.containerRotation
            if (container != null) {
                container.hide()
            }
        }
    }
}
