/*
 * Shows the lock interstitial through the fragment's activity, doing nothing if the fragment has
 * no activity, and hands it a callback that runs the dashboard click navigation once the fragment
 * is started.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import app.dialogs.showLockInterstitial
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal class ActivityDialogLambda(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.showLockInterstitial(fragment.viewModel, fragment.tinyDb) {
            fragment.lifecycleScope
                .launchWhenStarted {
                    fragment.DashboardClickCoroutine()
                }
        }
    }
}
