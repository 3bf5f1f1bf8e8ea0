/*
 * Boolean callback that always calls refreshData on the fragment; it ignores both the result and
 * the stored activity.
 */
package app.dashboard

import android.app.Activity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardRefreshAction(private val fragment: DashboardFragment, private val activity: Activity) : (Boolean) -> Unit{
    override fun invoke(result: Boolean) {
        fragment.refreshData()
    }

}
