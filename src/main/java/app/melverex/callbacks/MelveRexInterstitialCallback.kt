/*
 * Drops the stored interstitial, then runs a navigate-up on the MelveRex fragment's activity
 * through withFragmentActivity.
 */
package app.melverex.callbacks

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.audibleAlert.MelveRex

class MelveRexInterstitialCallback(private val melveRex: MelveRex) :
    () -> Unit {
    override fun invoke() {
        melveRex.adManager.interstitialAd = null
        melveRex.withFragmentActivity(MelveRexActivityCallbackB(melveRex))
    }
}
