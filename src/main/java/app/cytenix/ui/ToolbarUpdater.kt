/*
 * Navigates up from CyteNix unconditionally; both InterstitialCloseAction and
 * InterstitialFailureAction run it after clearing the ad.
 */
package app.cytenix.ui

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import com.example.applocker.ui.features.cyteNix.CyteNix

class ToolbarUpdater(
    private val themes: CyteNix
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        NavHostFragment.findNavController(themes).navigateUp()
    }
}
