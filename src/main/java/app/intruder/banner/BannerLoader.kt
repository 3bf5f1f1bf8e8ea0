/*
 * Builds and loads an adaptive, collapsible AdMob banner into the intruder-selfie screen's ad
 * container when invoked with an activity. Each call destroys and removes any AdView the fragment
 * already holds, then creates a new one and stores it on the fragment. It sizes the banner from
 * the container width, or the screen width, and requests an ad. The listener stops and hides the
 * shimmer placeholder whether the load succeeds or fails.
 */
package app.intruder.banner

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import app.dialogs.hideView
import app.dialogs.ignoreMessage
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import logging.AppLogger

class BannerLoader(private val fragment: IntruderSelfieFragment) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // With no binding, meaning the view is not created or is already gone, the call does
        // nothing and no AdView is created.
        fragment.binding?.let { binding ->
            fragment.adView?.destroy()
            fragment.adView = null
            binding.adContainer.removeAllViews()

            val adView = AdView(activity)
            fragment.adView = adView
            binding.adContainer.addView(adView)
            adView.adUnitId = fragment.resources.getString(R.string.intruder_selfie_banner)
            // This default size is kept if the block below does not run.
            var adSize = AdSize.BANNER

            fragment.withFragmentActivity {
                @Suppress("DEPRECATION")
                val display = it.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val density = outMetrics.density

                // Fall back to the screen width when the banner container has no width yet
                var adWidthPixels = fragment.view?.findViewById<View>(R.id.containerHomeBanner)?.width?.toFloat() ?: 0f

                if (adWidthPixels == 0f) {
                    adWidthPixels = outMetrics.widthPixels.toFloat()
                }


                // Adaptive sizes take width in dp: a 1080 px container at density 2.75 gives 392
                // dp.
                val adWidth = (adWidthPixels / density).toInt()
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(it, adWidth)
            }

            adView.setAdSize(adSize)
            val extras = Bundle()
            // Asks AdMob for a collapsible banner anchored at the bottom edge.
            extras.putString("collapsible", "bottom")
            val adRequest: AdRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                }

                // Both outcomes end the shimmer, so the placeholder is removed on success and on
                // failure alike.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    AppLogger.instance.log("AppRemoteAds :intruder_banner_Ad Loaded")
                    activity.ignoreMessage("Intruder Banner Loaded")
                    binding.shimer.stopShimmer()
                    binding.shimer.hideView()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AppLogger.instance.log("AppRemoteAds :intruder_banner_Ad_failed")
                    activity.ignoreMessage("Intruder Banner Failed")
                    binding.shimer.stopShimmer()
                    binding.shimer.hideView()
                }

                override fun onAdImpression() {
                }


            }
            adView.loadAd(adRequest)
        }
    }

}
