package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.AppLogger

/**
 * Holds the back-press interstitial of the feature screens (themes, audible alert, intruder
 * selfie). Callers check "removeAds" and the ad flags before loading.
 */
class AdManager(private val context: Context) {
    var interstitialAd: InterstitialAd? = null
    var interstitialPending = false

    /** Loads one interstitial for adPlacement; exactly one of onLoaded / onFailed runs. */
    fun loadInterstitial(adPlacement: String, onLoaded: () -> Unit, onFailed: () -> Unit, from: String) {
        InterstitialAd.load(context, adPlacement, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                AppLogger.log("$from loaded")
                this@AdManager.interstitialAd = interstitialAd
                onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                AppLogger.log("$from failed")
                this@AdManager.interstitialAd = null
                onFailed()
            }
        })
    }

    /**
     * Shows ad: dismiss runs when the user closes it, notAvailable when there is no ad or it
     * fails to show. tryClicked belongs to an ad click, which the ads stand-in never reports.
     */
    fun showInterstitial(
        activity: Activity, ad: InterstitialAd?, dismiss: () -> Unit, notAvailable: () -> Unit,
        tryClicked: () -> Unit, nameRes: String
    ) {
        if (ad == null) {
            notAvailable()
            return
        }
        interstitialPending = true
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialPending = false
                dismiss()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                interstitialPending = false
                AppLogger.log("$nameRes failed to show")
                notAvailable()
            }
        }
        ad.show(activity)
    }
}
