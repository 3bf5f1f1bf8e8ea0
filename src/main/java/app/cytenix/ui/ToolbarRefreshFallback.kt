package app.cytenix.ui

import android.app.Activity
import com.example.applocker.ui.features.cyteNix.CyteNix

class ToolbarRefreshFallback(
    private val themes: CyteNix
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Runs when no interstitial is loaded, so leaving never waits on an ad.
        androidx.appcompat.widget.n_2.d(themes).navigateUp()
    }
}
