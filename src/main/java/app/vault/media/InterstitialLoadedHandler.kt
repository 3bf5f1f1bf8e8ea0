package app.vault.media

import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLoadedHandler(private val f: PhotosFragment) : (InterstitialAd) -> Unit {
    /**
     * Clears the loading flag and caches the ad. With an ad stored, HideImagePreviewAction skips
     * further loads.
     */
    override fun invoke(ad: InterstitialAd) {
        f.preferences.interstitialLoading = false
        f.preferences.interstitialAd = ad
    }
}
