/*
 * When run, hands a DashboardCallback built with forceRefresh set to true to the fragment's
 * withFragmentActivity.
 */
package app.dashboard

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardRefreshTask(
    private val fragment: DashboardFragment
) : Runnable {
    private val forceRefresh: Boolean = true

    override fun run() {
        fragment.withFragmentActivity(DashboardCallback(fragment, forceRefresh))
    }
}
