/*
 * Ad callbacks for the audible-alert banner. Both load outcomes log the result and stop and hide
 * the loading shimmer, since the wait is over either way.
 */
package app.melverex.callbacks

import android.app.Activity
import com.example.applocker.ui.features.audibleAlert.MelveRex
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.dialogs.hideView
import app.dialogs.ignoreMessage
import logging.AppLogger

class BannerAdListener(private val activity: Activity,private val alert: MelveRex) : AdListener() {
    /**
     * On failure the ad card is hidden as well, so no empty slot stays on screen.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        AppLogger.log("AppRemoteAds :audible_banner_Ad_failed")
        ignoreMessage(activity, "Audible Banner Failed")
        this.alert.binding.shimer.stopShimmer()

        hideView(this.alert.binding.shimer)
        hideView(this.alert.binding.card)

    }

    /**
     * On success the card stays visible to show the ad.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        AppLogger.log("AppRemoteAds :audible_banner_Ad Loaded")
        ignoreMessage(activity, "Audible Banner Loaded")
        this.alert.binding.shimer.stopShimmer()

        hideView(this.alert.binding.shimer)
    }

    /**
     * Clicks and impressions need no handling here.
     */
    override fun onAdClicked() {
    }


    override fun onAdImpression() {

    }
}
