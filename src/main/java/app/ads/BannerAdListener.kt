/*
 * Reports a banner load back to the caller. On both failure and success, it stops and hides the
 * shimmer first, then passes null or the kept AdView to onBannerLoaded. Log and debug messages
 * carry the placement name, and impressions are ignored.
 */
package app.ads

import android.app.Activity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.dialogs.hide
import app.dialogs.ignoreMessage
import app.dialogs.logP01MarketEvent
import logging.AppLogger

class BannerAdListener(
    val placementName: String,val activity: Activity,val shimmerLayout: ShimmerFrameLayout?,
    val onBannerLoaded: (AdView?) -> Unit,val adView: AdView
) : AdListener() {
    override fun onAdClicked() {
        // Only a placement named exactly "Splash banner" logs a click event.
        if (placementName == "Splash banner")
            logP01MarketEvent("Splash_banner_click_99", "Splash_banner_click_99")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppLogger.debug("AppRemoteAds :" + placementName + " failed")
        ignoreMessage(activity, "$placementName Failed")
        shimmerLayout?.stopShimmer()
        shimmerLayout?.hide()
        onBannerLoaded(null)

    }

    override fun onAdImpression() {
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        AppLogger.debug("AppRemoteAds :" + placementName + " Loaded")
        ignoreMessage(activity, "$placementName Loaded")
        shimmerLayout?.stopShimmer()
        shimmerLayout?.hide()
        onBannerLoaded(adView)


    }


}
