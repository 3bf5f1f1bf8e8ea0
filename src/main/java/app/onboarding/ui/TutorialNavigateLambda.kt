/*
 * When invoked, navigates from the tutorial to the dashboard through the fragment's NavController,
 * and ignores its activity argument.
 */
package app.onboarding.ui

import android.app.Activity
import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

/**
 * Navigates from the tutorial to the dashboard.
 */
internal class TutorialNavigateLambda(
    private val fragment: TutorialFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        Log.d("TestRelease","rnavigate ")
        // Throws if the fragment has no NavController or the current destination lacks this
        // action.
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_tutorial_to_dashboard, null
        )
    }
}
