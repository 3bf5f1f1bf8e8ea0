/*
 * Marks the dashboard's native ad as failed and sets its state to -1.
 */
package app.dashboard

import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardResetLambda(private val fragment: DashboardFragment): () -> Unit {

    override fun invoke() {
        fragment.nativeAdFailed = true
        fragment.nativeAdState = -1
    }
}
