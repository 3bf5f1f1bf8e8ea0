/*
 * Runs the dashboard search click: after the fragment is started, it logs two analytics events and
 * navigates from the dashboard to search.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class ClickListenersLambda(private val mFragment: DashboardFragment) :
    () -> Unit {
    override fun invoke() {
        // The block is suspended until the lifecycle reaches STARTED, so a click made while the
        // fragment is stopped takes effect only when it returns.
        mFragment.lifecycleScope.launchWhenStarted {
            mFragment.withFragmentActivity {
                val navController = mFragment.findNavController()
                // Only navigate while the dashboard is the current destination
                if (navController.currentDestination?.id == R.id.dashboard) {
                    logP01MarketEvent(
                        "Home_search_click_99",
                        "Home_search_click_99"
                    )
                    logDesignEvent(
                        "D_hm_search",
                        "D_hm_search"
                    )
                    // navigate throws IllegalArgumentException if the action is unknown from the
                    // current destination, so the check above skips a second click made after
                    // search is already shown.
                    mFragment.findNavController().navigate(
                        R.id.action_dashboard_to_searchFragment
                    )
                }
            }
        }
    }
}
