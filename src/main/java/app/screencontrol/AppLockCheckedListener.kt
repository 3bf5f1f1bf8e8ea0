/*
 * Reacts to a compound button toggle in the screen settings dialog. On each change it builds a
 * ToggleBrightnessSection from the activity, the dialog binding, the settings screen and the new
 * checked state, and passes it to withFragmentActivity on the settings screen.
 */
package app.screencontrol

import android.app.Activity
import android.widget.CompoundButton
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import com.example.applocker.ui.features.screenControl.AppScreenSettings.ToggleBrightnessSection
import databinding.ScreenSettingsDialogBinding
import utils.withFragmentActivity

class AppLockCheckedListener(
    val screen: AppScreenSettings,
    val dialogView: ScreenSettingsDialogBinding,
    val activity: Activity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        run {
            // A new section object is built on every change, so no state carries over between
            // toggles.
            screen.withFragmentActivity(ToggleBrightnessSection(activity, dialogView, screen, p1))
        }
    }
}
