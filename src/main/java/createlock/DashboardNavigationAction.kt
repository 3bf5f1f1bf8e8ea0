/*
 * Navigates from PatternPin to the dashboard. The arguments mark the origin as fromPatternPin and
 * ask for delayed initialization. The Activity passed in is not used; the fragment's own
 * NavController is.
 */
package createlock

import android.app.Activity
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.createlock.PatternPin

class DashboardNavigationAction(private val screen: PatternPin) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val args = Bundle().apply {
            putString("argKey", "fromPatternPin")
            putBoolean("delayInitialization", true)
        }
        // NavController throws if the current destination has no such action, which is why callers
        // wrap this call in try.
        NavHostFragment.findNavController(screen).navigate(R.id.action_patternPin_to_dashboard, args)
    }
}
