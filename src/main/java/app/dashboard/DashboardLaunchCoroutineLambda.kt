/*
 * Launches dashboardLockAnimationCoroutine in the fragment's lifecycle scope; launchWhenStarted
 * holds it until the lifecycle reaches at least STARTED.
 */
package app.dashboard

import androidx.lifecycle.lifecycleScope
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardLaunchCoroutineLambda(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenStarted { dashboardLockAnimationCoroutine(fragment) }
    }
}
