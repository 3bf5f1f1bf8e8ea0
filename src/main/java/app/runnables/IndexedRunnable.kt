package app.runnables

import app.dialogs.withFragmentActivity
import app.onboarding.ui.TutorialAppsListLambda
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

/**
 * Runs the action that [kind] selects on [target] with [argument]: 3 fills the tutorial's app list
 * ([target] a TutorialFragment, [argument] its apps).
 */
class IndexedRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val fragment = target as TutorialFragment
                @Suppress("UNCHECKED_CAST")
                fragment.withFragmentActivity(TutorialAppsListLambda(fragment, argument as List<Apps>))
            }
        }
    }
}
