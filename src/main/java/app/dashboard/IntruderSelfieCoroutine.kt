/*
 * Builds a suspend block that sends the dashboard's intruder-selfie tap through
 * withFragmentActivity to IntruderSelfieNavAction, which logs two analytics events and navigates
 * to the intruder selfie screen.
 */
package app.dashboard

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope

fun DashboardFragment.showIntruderSelfie(): suspend CoroutineScope.() -> Unit = {
    this@showIntruderSelfie.withFragmentActivity(IntruderSelfieNavAction(this@showIntruderSelfie))
}

class IntruderSelfieNavAction(private val fragment: DashboardFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        val navController = fragment.findNavController()
        val currentDestinationId = navController.currentDestination?.id
        // The tap does anything only while the dashboard is the current destination, so a second
        // tap arriving after navigation has left it does nothing; a null destination is skipped
        // too.
        if (currentDestinationId == R.id.dashboard) {
            logP01MarketEvent("Home_intruder_selfie_click_99", "Home_intruder_selfie_click_99")
            logDesignEvent("D_hm_intruder", "D_hm_intruder")
            navController.navigate(R.id.action_dashboard_to_intruderSelfie, null)
        }
    }
}
