package app.vault.preview

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PreviewFragment
import app.ads.AdsHelper
import androidx.navigation.fragment.findNavController

class HiddenItemBackAction(private val f: PreviewFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        // Only "Hide" mode may show an interstitial; every other mode goes straight to the
        // destination check.
        if (f.mode == "Hide") {
            // A pending interstitial is shown before leaving the preview
            if (f.preferences.interstitialAd != null) {
                // On the ad path, navigation is left to MediaPreviewNavigationCheck and clearing
                // to ClearPendingDataAction.
                AdsHelper.showInterstitialAd(
                    f.preferences.interstitialAd, it, "hidden image preivew",
                    MediaPreviewNavigationCheck(f),
                    ClearPendingDataAction(f),
                    f.tinyDb
                )
            } else {
                val navController = f.findNavController()
                val currentF = navController.currentDestination
                // Acts only while the current destination is MediaPreviewFragment.
                if (currentF != null && currentF.id == R.id.MediaPreviewFragment) {
                    navController.popBackStack()
                }
            }
        } else {
            val navController = f.findNavController()
            val currentF = navController.currentDestination
            if (currentF != null && currentF.id == R.id.MediaPreviewFragment) {
                navController.popBackStack()
            }
        }
    }
}
