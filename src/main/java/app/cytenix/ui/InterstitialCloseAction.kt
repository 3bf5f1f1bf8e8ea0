/*
 * Clears the stored interstitial, so a later InterstitialShowAction takes its fallback path, then
 * navigates up through ToolbarUpdater.
 */
package app.cytenix.ui

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.cyteNix.CyteNix

class InterstitialCloseAction(private val themes: CyteNix) : () -> Unit {

    override fun invoke() {
        themes.adManager.interstitialAd = null
        themes.withFragmentActivity(ToolbarUpdater(themes))
    }
}
