/*
 * Shows the play icon on the play/pause button, then pauses the player.
 */
package app.vault.preview

import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PlayerFragment

class PausePlaybackAction(private val fragment: PlayerFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        try {
            // The icon changes even if the player is null; if the drawable step throws, the pause
            // is skipped.
            fragment.controllerPlayPauseBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    it, R.drawable.ic_player_play
                )
            )
            fragment.player?.pause()
        } catch (e: Exception) {
        }
    }
}
