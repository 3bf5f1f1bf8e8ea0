/*
 * Logs the spotlight tap, hides and forgets the spotlight view, then asks the dashboard to delete
 * the first app listed in its second item.
 */
package app.dashboard

import app.dialogs.logMarketEvent
import app.spotlight.SpotlightHolder

internal class SpotlightDeleteAction(
    private val dashboard: DashboardListFragment
) : () -> Unit {

    override fun invoke() {
        logMarketEvent("M_spotlight_item_tap", "M_spotlight_item_tap")

        SpotlightHolder.spotlightView?.hide()
        // Clearing the holder means a later call finds null and skips hide.
        SpotlightHolder.spotlightView = null

        // Item type 1 carries no app to act on
        val target = dashboard.items.getOrNull(1)
            ?.takeUnless { it.itemType == 1 }
            ?.list
            ?.getOrNull(0)

        // A missing second item or an empty list also leaves this null, so nothing is deleted.
        target?.let {
            dashboard.performAction(0, "delete", it.packageName, it.name)
        }
    }
}
