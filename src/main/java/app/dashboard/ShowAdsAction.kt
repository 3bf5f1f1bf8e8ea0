/*
 * Shows the lock interstitial from the dashboard's activity. Its completion callback then runs
 * vaultClickCoroutine once the fragment's lifecycle is at least started. With no attached
 * activity, nothing is shown and the vault step never runs.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class ShowAdsAction(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let { activity ->
            AppHelper.showLockInterstitial(
                activity,
                fragment.viewModel,
                fragment.prefs
            ) {
                fragment.lifecycleScope.launchWhenStarted {
                    vaultClickCoroutine(fragment)
                }
            }
        }
    }
}
