/*
 * Removes the banner, then either shows the stored interstitial, passing load, close and dismiss
 * callbacks that clear it, or navigates up at once when none is stored.
 */
package app.melverex.callbacks

import android.app.Activity
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.audibleAlert.MelveRex

class MelveRexBannerRefreshCallback(private val melveRex: MelveRex) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        melveRex.removeBannerVew()
        if (melveRex.adManager.interstitialAd != null) melveRex.adManager.showInterstitial(it,melveRex.adManager.interstitialAd,MelveRexLoadCallback(melveRex),MelveRexInterstitialCallback(melveRex),
            MelveRexDismissCallback(melveRex),"audible_bp_InterstitialAd")
        else melveRex.withFragmentActivity(MelveRexActivityCallbackC(melveRex))
    }

}
