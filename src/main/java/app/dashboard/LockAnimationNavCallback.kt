/*
 * Moves from the dashboard to the lock animations screen, logging two click events first. When the
 * dashboard is no longer the current destination, nothing happens, not even the logging.
 */
package app.dashboard

import androidx.navigation.fragment.findNavController
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class LockAnimationNavCallback(private val fragment: DashboardFragment) : (android.app.Activity) -> Unit {
    override fun invoke(activity: android.app.Activity) {
        val navController = fragment.findNavController()
        // Navigate only while the dashboard is still the current destination
        if (navController.currentDestination?.id == R.id.dashboard) {
            AppHelper.logP01MarketEvent("Home_lock_screen_animations_click_99", "Home_lock_screen_animations_click_99")
            AppHelper.logDesignEvent("D_hm_lock_animation", "D_hm_lock_animation")
            navController.navigate(R.id.action_dashboard_to_lock_animations, null)
        }
    }
}
