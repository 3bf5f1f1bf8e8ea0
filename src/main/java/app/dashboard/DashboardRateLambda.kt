/*
 * When an activity is attached, shows the lock interstitial and passes
 * DashboardLaunchCoroutineLambda, which leads to the lock animation screen.
 */
package app.dashboard

import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardRateLambda(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() { fragment.activity?.let { AppHelper.showLockInterstitial(it, fragment.viewModel, fragment.prefs, DashboardLaunchCoroutineLambda(fragment)) } }
}
