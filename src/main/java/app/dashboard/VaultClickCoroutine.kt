/*
 * Opens the vault screen from the dashboard, but only while the fragment has an activity. It acts
 * only when the navigation controller's current destination is the dashboard. In that case it logs
 * two analytics events and navigates through the dashboard-to-vault action, so a call made from
 * any other screen does nothing.
 */
package app.dashboard

import androidx.navigation.fragment.findNavController
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

suspend fun vaultClickCoroutine(fragment: DashboardFragment) {
    fragment.withFragmentActivity {
            val nav = fragment.findNavController()

            // Only navigate while the dashboard is the current destination
            if (nav.currentDestination?.id == R.id.dashboard) {

                AppHelper.logP01MarketEvent("Home_protected_vault_click_99","Home_protected_vault_click_99")
                AppHelper.logDesignEvent("D_hm_vault","D_hm_vault")

                nav.navigate(R.id.action_dashboard_to_vaultFragment, null)
            }
        }
}
