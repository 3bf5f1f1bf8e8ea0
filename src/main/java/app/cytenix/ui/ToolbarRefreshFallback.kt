/*
 * Navigates up from CyteNix when no interstitial is ready, without checking the current
 * destination as NavigationCheckAction does.
 */
package app.cytenix.ui

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import com.example.applocker.ui.features.cyteNix.CyteNix

class ToolbarRefreshFallback(
    private val themes: CyteNix
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        NavHostFragment.findNavController(themes).navigateUp()
    }
}
