package app.runnables

import app.dashboard.PremiumClickLambda
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.fragments.onboarding.AppsObserverAction
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

// kind selects which action runs against target
class DispatchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    /**
     * Each kind casts target to a different type, and a mismatched target throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            6 -> {
                val dash = target as DashboardFragment
                withFragmentActivity(dash, PremiumClickLambda(dash))
            }

            7 -> {
                val onboarding = target as TutorialFragment
                withFragmentActivity(
                    onboarding,
                    AppsObserverAction(onboarding)
                )
            }

        }
    }
}
