package app.vault.preview

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PreviewFragment
import app.ads.AdsHelper
import app.utils.TinyDb

class HiddenItemBackAction(private val f: PreviewFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        // Only "Hide" mode may show an interstitial; every other mode goes straight to the
        // destination check.
        if (f.mode == "Hide") {
            // A pending interstitial is shown before leaving the preview
            if (f.preferences.interstitialAd != null) {
                // On the ad path, navigation is left to MediaPreviewNavigationCheck and clearing
                // to ClearPendingDataAction; the viewModelLazy value must be a TinyDb, or the cast
                // throws.
                AdsHelper.showInterstitialAd(
                    f.preferences.interstitialAd, it, "hidden image preivew",
                    MediaPreviewNavigationCheck(f),
                    ClearPendingDataAction(f),
                    f.viewModelLazy.value as TinyDb
                )
            } else {
                val navController = androidx.appcompat.widget.n_2.d(f)
                val currentF = navController.f()
                // Acts only while currentF's i is MediaPreviewFragment.
                if (currentF != null && currentF.i == R.id.MediaPreviewFragment) {
                    navController.o()
                }
            }
        } else {
            val navController = androidx.appcompat.widget.n_2.d(f)
            val currentF = navController.f()
            if (currentF != null && currentF.i == R.id.MediaPreviewFragment) {
                navController.o()
            }
        }
    }
}
