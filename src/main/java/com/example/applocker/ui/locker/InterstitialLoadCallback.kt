/*
 * Stores a newly loaded interstitial ad in the activity's shared app state as the primary
 * interstitial.
 */
package com.example.applocker.ui.locker

import com.google.android.gms.ads.interstitial.InterstitialAd

internal class InterstitialLoadCallback(
    private val activity: LockScreenActivity
) : (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
        activity.appState.interstitialAdPrimary = ad
    }
}
