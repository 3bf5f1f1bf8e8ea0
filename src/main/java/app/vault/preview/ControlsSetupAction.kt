/*
 * Wires the player's controls: orientation, play/pause, controller visibility, volume and speed
 * handlers, and makes the play/pause button visible.
 */
package app.vault.preview

import android.view.View
import com.example.applocker.ui.vault.preview.PlayerFragment
import app.cytenix.ui.ActionClickListener
import app.cytenix.ui.ButtonClickListener

class ControlsSetupAction(private val fragment: PlayerFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        // The steps run in order inside one try; if one throws, the later controls stay unwired
        // and nothing is reported.
        try {
            fragment.orientationBtn.setOnClickListener(ActionClickListener(fragment, 3))
            fragment.controllerPlayPauseBtn.setOnClickListener(ButtonClickListener(fragment, 3))
            fragment.controllerPlayPauseBtn.visibility = View.VISIBLE
            fragment.binding?.playerView?.setControllerVisibilityListener(
                ControllerVisibilityListener(fragment)
            )
            app.dialogs.AppHelper.setOnViewClick(fragment.btnVolume, VolumeToggleAction(fragment))
            app.dialogs.AppHelper.setOnViewClick(fragment.speedBtn, SpeedButtonClick(fragment))

        } catch (e: Exception) {

        }
    }
}
