/*
 * Stores a newly loaded interstitial as the repository's secondary ad and marks no interstitial as
 * showing.
 */
package app.vault.unhide

import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdLoaded(private val fragment: UnHideMediaFragment) :
    (InterstitialAd) -> Unit {
    override fun invoke(interAd: InterstitialAd) {
        fragment.repository.isInterstitialShowing = false
        fragment.repository.interstitialAdSecondary = interAd

    }
}
