/*
 * Stateless handler that logs the keep-running bar click and opens the don't-clear-recents dialog
 * with a callback that does nothing.
 */
package app.dashboard

import android.app.Activity
import app.dialogs.logP01MarketEvent
import app.dialogs.showDontClearRecentDialog

internal object KeepRunningClickLambda : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        logP01MarketEvent("Home_keep_running_bar_click_99", "Home_keep_running_bar_click_99")
        activity.showDontClearRecentDialog(NoOpActionLambda)
    }
}
