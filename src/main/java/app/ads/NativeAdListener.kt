/*
 * Turns a native load's outcome into callbacks. A failure calls failedCallback at once and then
 * logs the error. A load cancels anything pending on the handler and posts a DelayedCallback
 * carrying the shared ad list one second later.
 */
package app.ads

import android.os.Handler
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import app.callbacks.DelayedCallback

class NativeAdListener(
    val failedCallback: () -> Unit, val handler: Handler,
    val nativeAds: ArrayList<NativeAd>, val loadAttempt: Int,
    val onAdsReady: (ArrayList<NativeAd>) -> Unit
) : AdListener() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)

        failedCallback()
        Log.e("trackAd", "admob failed $p0 ")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        // Passing null removes every pending callback and message on this handler, so repeated
        // onAdLoaded calls leave only one post.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            DelayedCallback(loadAttempt, nativeAds, onAdsReady),
            1000
        )
    }
}
