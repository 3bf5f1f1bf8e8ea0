/*
 * Function object that, given an activity, reads the first dashboard banner unit id from resources
 * and asks the dashboard fragment to show that banner, handing it a HideBannerAction for the same
 * fragment.
 */
package app.dashboard

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardBannerAdAction(private val fragment: DashboardFragment) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        val adUnitId = activity.resources.getString(R.string.dashboard_banner_id_1)
        fragment.showBannerAd(adUnitId, HideBannerAction(fragment))
    }

}
