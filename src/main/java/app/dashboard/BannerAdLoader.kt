/*
 * Starts the dashboard banner load using the ad unit id from resources, and gives loadBanner a
 * lambda that hides the banner layout; loadBanner decides when that lambda runs.
 */
package app.dashboard

import android.app.Activity
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class BannerAdLoader(private val fragment: DashboardFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val adId: String = activity.getResources().getString(R.string.dashboard_banner_id_2)
        fragment.loadBanner(adId, {
            AppHelper.hideView(fragment.binding.bannerRl)
        })
    }
}
