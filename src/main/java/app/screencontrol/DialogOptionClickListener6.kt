/*
 * Calls updateRotationSelection on the settings screen with the dialog binding, the activity and
 * the fixed flag 6.
 */
package app.screencontrol

import android.app.Activity
import android.view.View
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import databinding.ScreenSettingsDialogBinding

class DialogOptionClickListener6(
    val screen: AppScreenSettings,
    val dialogView: ScreenSettingsDialogBinding,
    val activity: Activity
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val self = screen
        val b2 = dialogView
        val ctx = activity
        // The sibling listeners in this package differ only in this flag value.
        val flag = 6
        self.updateRotationSelection(b2, ctx, flag)
    }
}
