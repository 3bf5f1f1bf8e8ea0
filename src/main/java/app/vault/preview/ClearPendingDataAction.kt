/*
 * Drops the stored pending interstitial so later back presses skip the ad branch.
 */
package app.vault.preview

import com.example.applocker.ui.vault.preview.PreviewFragment

class ClearPendingDataAction(private val fragment: PreviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.preferences.interstitialAd = null
    }
}
