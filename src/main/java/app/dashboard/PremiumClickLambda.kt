/*
 * Handles a premium tap. With a network connection it logs three analytics events and opens the
 * subscription flow through ShowSubscriptionLambda; without one it only shows a connectivity
 * toast.
 */
package app.dashboard

import android.app.Activity
import app.dialogs.AppHelper
import app.dialogs.isNetworkConnected
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

internal class PremiumClickLambda(val fragment: DashboardFragment) :
    (Activity) -> Unit {
    override fun invoke(mAct: Activity) {
        if (isNetworkConnected(mAct)) {
            AppHelper.logP01MarketEvent("Home_premium_screen_click_99", "Home_premium_screen_click_99")
            AppHelper.logDesignEvent("D_hm_pro_user", "D_hm_pro_user")
            AppHelper.logMarketEvent("M_home_screen_premium_click", "M_home_screen_premium_click")
            // ShowSubscriptionLambda runs with the activity supplied by withFragmentActivity, not
            // mAct, and checks the network again itself.
            fragment.withFragmentActivity(ShowSubscriptionLambda(fragment))
        } else AppHelper.showToast(
            mAct,
            fragment.resources.getString(R.string.internet_connectivity_head)
        )
    }
}
