/*
 * Shows the stored interstitial if there is one, passing showInterstitial a close action, a
 * failure action and BannerAdCleanup, and each of these clears the stored ad. With no ad, it just
 * navigates up.
 */
package app.cytenix.ui

import android.app.Activity
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.cyteNix.CyteNix

class InterstitialShowAction(private val themes: CyteNix) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        themes.adManager.run {
            when {
                interstitialAd != null -> {
                    interstitialAd?.let { ad ->
                        showInterstitial(activity, ad, InterstitialCloseAction(themes), InterstitialFailureAction(themes), BannerAdCleanup(themes), "themes_bp_InterstitialAd")
                    }
                }
                else -> {

                    themes.withFragmentActivity(ToolbarRefreshFallback(themes))
                }
            }
        }
    }
}
