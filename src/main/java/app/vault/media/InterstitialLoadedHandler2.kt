/*
 * Success callback for the video-preview interstitial load: it clears the in-progress flag and
 * stores the ad in the fragment's preferences.
 */
package app.vault.media

import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLoadedHandler2(private val fragment: VideosFragment) : Function1<InterstitialAd, Unit> {

    override fun invoke(interAd: InterstitialAd) {
        fragment.preferences.isVideoPreviewInterLoading = false
        fragment.preferences.videoPreviewInterAd = interAd
    }
}
