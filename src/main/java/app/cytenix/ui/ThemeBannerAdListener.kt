/*
 * Handles banner load results for the theme screen. Each outcome is logged, a short message goes
 * to ignoreMessage, and the shimmer placeholder in the given binding is stopped and hidden. Clicks
 * and impressions are received but trigger no action.
 */
package app.cytenix.ui

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.dialogs.AppHelper
import app.dialogs.ignoreMessage
import app.ui.binding.CyteNixBinding
import logging.AppLogger

class ThemeBannerAdListener(
    private val activity: Activity,
    private val binding: CyteNixBinding
) : AdListener() {

    /**
     * Failure and success both call stopShimmer() and hide the shimmer, so the placeholder goes away
     * whichever way loading ends.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppLogger.log("AppRemoteAds :theme_banner_Ad_failed")
        ignoreMessage(activity, "Theme Banner Failed")
        binding.shimer.stopShimmer()
        AppHelper.hideView(binding.shimer)
    }

    override fun onAdLoaded() {
        // The base AdListener onAdLoaded runs first, followed by the same cleanup as on failure.
        super.onAdLoaded()
        AppLogger.log("AppRemoteAds :theme_banner_Ad Loaded")
        ignoreMessage(activity, "Theme Banner Loaded")
        binding.shimer.stopShimmer()
        AppHelper.hideView(binding.shimer)
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }
}
