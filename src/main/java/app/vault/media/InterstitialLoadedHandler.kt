/*
 * On load, clears interstitialLoading and caches the ad in preferences. A cached ad makes
 * HideImagePreviewAction skip further loads.
 */
package app.vault.media

import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLoadedHandler(private val fragment: PhotosFragment) : (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
        fragment.preferences.interstitialLoading = false
        fragment.preferences.interstitialAd = ad
    }
}
