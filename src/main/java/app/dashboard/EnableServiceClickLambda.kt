/*
 * Click handler for the enable-service bar that logs the click, asks the dashboard fragment to
 * start the lock service, and then hides linearOne.
 */
package app.dashboard

import android.view.View
import app.dialogs.logP01MarketEvent
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal class EnableServiceClickLambda(
    private val fragment: DashboardFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        logP01MarketEvent("Home_enable_service_bar_click_99", "Home_enable_service_bar_click_99")
        fragment.startLockService()
        fragment.binding.linearOne.visibility = View.GONE
    }
}
