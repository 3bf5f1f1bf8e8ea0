package app.cytenix.ui

import com.example.applocker.ui.features.cyteNix.CyteNix

class InterstitialFailureAction(
    private val themes: CyteNix
) : () -> Unit {

    override fun invoke() {
        // Only clears the ad; no navigation happens on this path.
        themes.adManager.interstitialAd = null
    }
}
