/*
 * Clears the repository's secondary interstitial ad whenever this callback is invoked.
 */
package app.vault.unhide

import com.example.applocker.ui.vault.unHide.UnHideMediaFragment

class ClearInterstitialAd(private val fragment: UnHideMediaFragment) : () -> Unit {
    override fun invoke() {
        fragment.repository.interstitialAdSecondary = null
    }
}
