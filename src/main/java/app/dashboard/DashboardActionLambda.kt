/*
 * When the fragment is attached to an activity, shows the lock interstitial with
 * DashboardCoroutineLauncher as its callback; otherwise it does nothing.
 */
package app.dashboard

import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardActionLambda(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let {
            AppHelper.showLockInterstitial(it, fragment.viewModel, fragment.prefs, DashboardCoroutineLauncher(fragment))
        }
    }
}
