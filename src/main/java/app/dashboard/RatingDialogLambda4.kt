/*
 * Exit callback of the rate-us dialog. It logs the exit click and, only when exitAfterRating is
 * set, calls finishAffinity, which closes this activity and those below it in the task with the
 * same affinity.
 */
package app.dashboard

import android.app.Activity
import app.dialogs.logMarketEvent
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal class RatingDialogLambda4(
    private val exitAfterRating: Boolean,
    private val fragment: DashboardFragment,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        logMarketEvent("M_home_screen_rate_exit_click", "M_home_screen_rate_exit_click")
        if (exitAfterRating) {
            activity.finishAffinity()
        }
    }
}
