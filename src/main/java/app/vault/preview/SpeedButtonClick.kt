/*
 * Steps the playback speed through 1.0, 1.25, 1.5, 1.75 and 2.0, keeping the current speed only as
 * the button's label text.
 */
package app.vault.preview

import android.view.View
import com.example.applocker.ui.vault.preview.PlayerFragment

class SpeedButtonClick(private val fragment: PlayerFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Step to the next playback speed and apply it to the player
        when (fragment.speedBtn.text) {
            "1.0X" -> {
                fragment.speedBtn.text = "1.25X"
                fragment.player?.setPlaybackSpeed(1.25f)
            }

            "1.25X" -> {
                fragment.speedBtn.text = "1.5X"
                fragment.player?.setPlaybackSpeed(1.5f)
            }

            "1.5X" -> {
                fragment.speedBtn.text = "1.75X"
                fragment.player?.setPlaybackSpeed(1.75f)
            }

            "1.75X" -> {
                fragment.speedBtn.text = "2.0X"
                fragment.player?.setPlaybackSpeed(2.0f)
            }

            else -> {
                fragment.speedBtn.text = "1.0X"
                fragment.player?.setPlaybackSpeed(1.0f)
            }
        }
    }
}
