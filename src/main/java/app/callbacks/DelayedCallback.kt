package app.callbacks

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Posted by NativeAdListener after the last native ad of a request has loaded; hands the ads
 * collected for that request (attempt loadAttempt) to onAdsReady.
 */
class DelayedCallback(
    val loadAttempt: Int,
    val ads: ArrayList<NativeAd>,
    val onAdsReady: (ArrayList<NativeAd>) -> Unit
) : Runnable {
    override fun run() {
        onAdsReady(ads)
    }
}
