/*
 * Routes a click to one of four targets by the action code, casting target to the type that code
 * expects. Depending on the code, it toggles video playback, forwards a click to the lock-type
 * button, presses a pin pad's second key, or closes the theme screen behind an interstitial. A
 * target of the wrong type throws ClassCastException, and other codes are ignored.
 */
package app.cytenix.ui

import android.view.View
import com.example.applocker.ui.features.cyteNix.CyteNix
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.example.applocker.ui.vault.preview.PlayerFragment
import app.dialogs.withFragmentActivity
import app.vault.preview.PausePlaybackAction

class ButtonClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            3 -> {
                with(target as PlayerFragment) {
                    // A null player counts as not playing, so that case starts playback.
                    if (player?.isPlaying == true) {
                        // pausedByUser is set before the pause action runs, so it already reads
                        // true when that action executes.
                        pausedByUser = true
                        withFragmentActivity(this, PausePlaybackAction(this))

                    } else {
                        pausedByUser = false
                        startPlayback()
                    }
                }
            }
            2 -> {
                with(target as PasswordSettings) {
                    binding.lockTypeBtn.performClick()
                }

            }
            1 -> {
                with(target as PinLockView2) { onKeyClicked(secondKey) }
            }
            0 -> {
                with(target as CyteNix) {
                    // closeRequested is set before the interstitial step, so the state already
                    // shows the close request when that action runs.
                    viewModel.state.closeRequested = true
                    withFragmentActivity(this, InterstitialShowAction(this))
                }
            }
        }
    }
}
