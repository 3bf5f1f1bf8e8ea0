/*
 * Logs, then posts a DispatchRunnable for step 1 onto the itemView returned through
 * recyclerView.H(1), so it runs later from that view's message queue. When H(1) gives null,
 * nothing is posted.
 */
package app.dashboard

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.billing.DispatchRunnable
import logging.AppLogger

internal class SpotlightPostLambda(
    val recyclerView: RecyclerView,
    private val owner: DashboardListFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppLogger.log("handleLockSpotlight : CALLED")
        val itemView: View? = recyclerView.H(1)?.itemView
        AppLogger.log("handleLockSpotlight : CALLED 1")
        itemView?.let { target ->
            target.post(DispatchRunnable(1, target,activity, owner))
        }
    }
}
