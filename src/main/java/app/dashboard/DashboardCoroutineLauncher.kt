/*
 * Opens the lock-themes screen from the dashboard. It waits until the fragment's lifecycle is
 * started and an activity is available through withFragmentActivity. It then checks the current
 * navigation destination, logs two click events and navigates by action id.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import androidx.navigation.fragment.findNavController

class DashboardCoroutineLauncher(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenStarted {
            withFragmentActivity(fragment) {
                val navController = fragment.findNavController()
                val currentDestination = navController.currentDestination
                // Only navigate while the dashboard is still the current screen.
                if (currentDestination != null && currentDestination.id == R.id.dashboard) {
                    AppHelper.logP01MarketEvent("Home_lock_themes_click_99", "Home_lock_themes_click_99")
                    AppHelper.logDesignEvent("D_hm_lock_theme", "D_hm_lock_theme")
                    navController.navigate(R.id.action_dashboard_to_cyteNix, null)
                }
            }
        }
    }
}
