/*
 * Flips the player fragment between muted and full volume, keeping the button icon, the isMuted
 * flag and the player volume in step.
 */
package app.vault.preview

import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PlayerFragment

internal class VolumeToggleAction(private val fragment: PlayerFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!fragment.isMuted) {
            fragment.btnVolume.setImageResource(R.drawable.ic_mute)
            fragment.isMuted = true
            // Volume 0 mutes without pausing. With a null player, only the icon and flag change.
            fragment.player?.volume = 0f
        } else {
            fragment.btnVolume.setImageResource(R.drawable.ic_voume_up)
            fragment.isMuted = false
            fragment.player?.volume = 1f
        }
    }
}
