/*
 * A zero-argument callback that hides the dashboard fragment's banner layout through AppHelper.
 */
package app.dashboard

import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class HideBannerAction(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        AppHelper.hideView(fragment.binding.bannerRl)
    }
}
