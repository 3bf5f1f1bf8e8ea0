/*
 * Each kind casts target to a fixed type: 0 expects LockAnimations, 1 DashboardListFragment, 2
 * BaseFunctionsFragment, anything else AppStartTrace. A mismatched target throws
 * ClassCastException only when run, not at construction.
 */
package app.ui.listeners

import android.widget.ImageView
import animation.resetViewState
import com.example.applocker.ui.features.lockAnimations.LockAnimations
import com.google.firebase.perf.metrics.AppStartTrace
import app.dashboard.DashboardListFragment
import app.dashboard.ObserveAppsLambda
import dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import app.intruder.EnableForegroundServiceAction

// Runs one of several deferred actions on the target, selected by kind.
class ActionRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    
    override fun run() {
        when(kind) {
            0 -> {
                val lockAnimations = target as LockAnimations
                val animScreen: ImageView = lockAnimations.binding.animScreen
                resetViewState(animScreen)
                // Cleared after resetViewState on animScreen, so the flag drops only once the
                // image is reset.
                lockAnimations.isAnimating = false
            }
            1 -> {
                withFragmentActivity(target as DashboardListFragment, ObserveAppsLambda.INSTANCE)
            }
            2 -> {
                val fragment = target as BaseFunctionsFragment
                // Unlike kind 1, a new action is made on each run and captures this fragment.
                withFragmentActivity(fragment, EnableForegroundServiceAction(fragment))
            }
            else -> {
                // Any kind outside 0 to 2, negatives included, lands here.
                AppStartTrace.e(target as AppStartTrace)
            }
        }
    }
}
