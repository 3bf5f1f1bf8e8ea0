/*
 * Extension on DashboardFragment run through withFragmentActivity that logs two analytics events
 * and follows the dashboard-to-features navigation action.
 */
package app.dashboard

import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

// Opens the features screen, but only while the dashboard is the current destination.
internal fun DashboardFragment.DashboardClickCoroutine() = withFragmentActivity {
    val navController = findNavController()
    val entry = navController.currentDestination
    // A null destination, or any destination other than the dashboard, returns before logging, so
    // a late or repeated click neither records events nor runs the action from another screen.
    if (entry == null || entry.id != R.id.dashboard) return@withFragmentActivity

    logP01MarketEvent("Home_features_click_99", "Home_features_click_99")
    logDesignEvent("D_hm_all_feature", "D_hm_all_feature")
    navController.navigate(R.id.action_dashboard_to_features, null)
}
