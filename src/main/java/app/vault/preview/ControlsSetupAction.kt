package app.vault.preview

import android.view.View
import com.example.applocker.ui.vault.preview.PlayerFragment
import app.cytenix.ui.ActionClickListener
import app.cytenix.ui.ButtonClickListener

class ControlsSetupAction(private val f: PlayerFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        // Wiring stops at the first exception, which is ignored; controls wired before it keep
        // their listeners, and later ones stay unwired.
        try {
            f.orientationBtn.setOnClickListener(ActionClickListener(f, 3))
            f.controllerPlayPauseBtn.setOnClickListener(ButtonClickListener(f, 3))
            f.controllerPlayPauseBtn.visibility = View.VISIBLE
            f.binding?.playerView?.setControllerVisibilityListener(
                ControllerVisibilityListener(f)
            )
            app.dialogs.AppHelper.setOnViewClick(f.btnVolume, VolumeToggleAction(f))
            app.dialogs.AppHelper.setOnViewClick(f.speedBtn, SpeedButtonClick(f))

        } catch (e: Exception) {

        }
    }
}
