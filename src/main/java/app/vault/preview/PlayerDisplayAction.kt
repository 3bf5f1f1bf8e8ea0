/*
 * Handles leaving the video player. In Hide mode, if an interstitial ad is loaded, the ad is shown
 * and PlayerReleaseAction does the navigation once the ad ends. In every other case the player
 * screen is popped at once.
 */
package app.vault.preview

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.ads.AdsHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PlayerFragment

internal class PlayerDisplayAction(private val fragment: PlayerFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (fragment.mode == "Hide") {
            val ad = fragment.layoutInfo().interstitialAd
            if (ad != null) {
                // NoOpBooleanCallback ignores the Boolean result. PlayerReleaseAction clears the
                // stored ad and pops back afterward.
                AdsHelper.showInterstitialAd(
                    ad,
                    activity,
                    "hidden video preview",
                    NoOpBooleanCallback,
                    PlayerReleaseAction(fragment),
                    fragment.tinyDbLazy.value
                )
            } else {
                val navController = fragment.findNavController()
                // The destination check stops a repeated call from popping whatever screen sits
                // below the player.
                if (navController.currentDestination?.id == R.id.MediaPlayerFragment) {
                    navController.popBackStack()
                }
            }
        } else {
            val navController = fragment.findNavController()
            if (navController.currentDestination?.id == R.id.MediaPlayerFragment) {
                navController.popBackStack()
            }
        }
    }
}
