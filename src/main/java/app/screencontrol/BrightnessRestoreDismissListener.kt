/*
 * When the dialog is dismissed, reads the current system screen brightness and passes it to
 * AppScreenSettings.applyBrightness for the settings screen.
 */
package app.screencontrol

import android.app.Activity
import android.content.DialogInterface
import android.provider.Settings
import com.example.applocker.ui.features.screenControl.AppScreenSettings

class BrightnessRestoreDismissListener(
    val screen: AppScreenSettings,
    val activity: Activity
): DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        val settings = screen
        val ctx = activity
        // Settings.System.getInt without a default throws SettingNotFoundException if the
        // brightness setting is absent.
        AppScreenSettings.applyBrightness(settings, Settings.System.getInt(ctx.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
    }
}
