package app.cytenix.ui

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.cyteNix.CyteNix

class InterstitialFailureAction(
    private val themes: CyteNix
) : () -> Unit {

    override fun invoke() {
        // Clears the ad and leaves the screen, as after a dismissed ad.
        themes.adManager.interstitialAd = null
        themes.withFragmentActivity(ToolbarUpdater(themes))
    }
}
