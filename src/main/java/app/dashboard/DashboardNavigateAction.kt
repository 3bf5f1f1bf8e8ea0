/*
 * Tap handler that, for any view tap, runs KeepRunningClickLambda on the dashboard fragment's
 * activity through withFragmentActivity.
 */
package app.dashboard

import android.view.View
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal class DashboardNavigateAction(
    private val fragment: DashboardFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.withFragmentActivity(KeepRunningClickLambda)
    }
}
