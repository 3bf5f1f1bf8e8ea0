/*
 * Runs when the interstitial ad finishes. It clears the stored ad, so the next exit from the
 * player in Hide mode pops back directly, and then pops the player screen if it is still current.
 */
package app.vault.preview

import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PlayerFragment

internal class PlayerReleaseAction(private val fragment: PlayerFragment) : () -> Unit {
    override fun invoke() {
        fragment.layoutInfo().interstitialAd = null
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == R.id.MediaPlayerFragment) {
            navController.popBackStack()
        }
    }

}
