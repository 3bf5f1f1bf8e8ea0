/*
 * Clears the stored interstitial, so the next banner refresh navigates up directly instead of
 * showing it again.
 */
package app.melverex.callbacks

import com.example.applocker.ui.features.audibleAlert.MelveRex

class MelveRexDismissCallback(private val melveRex: MelveRex) :
    () -> Unit {
    override fun invoke() {
        melveRex.adManager.interstitialAd = null
    }
}
