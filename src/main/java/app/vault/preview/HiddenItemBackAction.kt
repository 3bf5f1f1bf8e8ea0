/*
 * Decides how to leave the preview. In "Hide" mode with a stored interstitial, the ad is shown
 * with MediaPreviewNavigationCheck and ClearPendingDataAction as its callbacks.
 */
package app.vault.preview

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PreviewFragment
import app.ads.AdsHelper
import androidx.navigation.fragment.findNavController

class HiddenItemBackAction(private val fragment: PreviewFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        // Comparison is exact and case-sensitive; any other mode skips the ad check entirely.
        if (fragment.mode == "Hide") {
            // A pending interstitial is shown before leaving the preview
            if (fragment.preferences.interstitialAd != null) {
                // On the ad path, navigation is left to MediaPreviewNavigationCheck and clearing
                // to ClearPendingDataAction.
                AdsHelper.showInterstitialAd(
                    fragment.preferences.interstitialAd, it, "hidden image preivew",
                    MediaPreviewNavigationCheck(fragment),
                    ClearPendingDataAction(fragment),
                    fragment.tinyDb
                )
            } else {
                // Without a pending ad, leaving is an immediate back-stack pop.
                val navController = fragment.findNavController()
                val destination = navController.currentDestination
                // Acts only while the current destination is MediaPreviewFragment.
                if (destination != null && destination.id == R.id.MediaPreviewFragment) {
                    navController.popBackStack()
                }
            }
        } else {
            // Outside "Hide" mode, the same guarded pop runs even when an ad is stored, and the
            // stored ad is kept.
            val navController = fragment.findNavController()
            val destination = navController.currentDestination
            if (destination != null && destination.id == R.id.MediaPreviewFragment) {
                navController.popBackStack()
            }
        }
    }
}
