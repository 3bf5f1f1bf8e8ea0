/*
 * Shows the lock interstitial through AppHelper, then schedules the block returned by
 * showIntruderSelfie to run once the fragment's lifecycle is started.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardActivityAction(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity
        // A fragment without an activity gets null here, and then nothing is shown.
        if (activity != null) {
            AppHelper.showLockInterstitial(activity, fragment.viewModel, fragment.tinyDb) {
                fragment.lifecycleScope
                    .launchWhenStarted(fragment.showIntruderSelfie())
            }
        }
    }
}
