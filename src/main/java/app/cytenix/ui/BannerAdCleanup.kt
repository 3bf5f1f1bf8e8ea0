/*
 * Destroys and detaches the banner ad if there is one, navigates up only while cyteNix is the
 * current destination, then clears the stored interstitial.
 */
package app.cytenix.ui

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.cyteNix.CyteNix

class BannerAdCleanup(
    private val themes: CyteNix
) : () -> Unit {

    override fun invoke() {
        when {
            themes.adView != null -> {
                themes.binding?.adContainer?.removeAllViews()
                themes.adView?.destroy()
                themes.adView = null
            }
        }
        themes.withFragmentActivity(NavigationCheckAction(themes))
        themes.adManager.interstitialAd = null
    }
}
