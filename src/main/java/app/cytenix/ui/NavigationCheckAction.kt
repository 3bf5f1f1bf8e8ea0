package app.cytenix.ui

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.cyteNix.CyteNix

class NavigationCheckAction(
    private val themes: CyteNix
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val navController = NavHostFragment.findNavController(themes)
        val currentDestinationId = navController.currentDestination?.id
        // Navigates up only while cyteNix is current, so a repeated call does not pop another
        // screen.
        when (currentDestinationId) {
            R.id.cyteNix -> navController.navigateUp()
        }
    }
}
