/*
 * Treats the dashboard native ad as failed by clearing its stored ad and position, refreshing the
 * native ad area and falling back to a banner ad.
 */
package app.dashboard

import android.content.Context
import app.dialogs.ignoreMessage
import app.dialogs.withFragmentActivity
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class NativeAdLoadLambda(private val mFragment: DashboardFragment, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        mFragment.withFragmentActivity {
            // State is reset before refreshNativeAd, so that call sees nativeAdFailed true, no
            // primary ad and position -1.
            mFragment.nativeAdFailed = true
            mFragment.viewModel.repository.nativeAdPrimary = null
            mFragment.nativeAdPosition = -1
            // If dashboardAds or its strategy is null, the text null is appended to the message.
            AppLogger.logger.log("DashboardAdExperiment : native failed strategy " + mFragment.dashboardAds?.strategy)
            mFragment.activity?.ignoreMessage("DashboardAdExperiment : native failed strategy " + mFragment.dashboardAds?.strategy)
            mFragment.refreshNativeAd()
            // Load the banner unless the flag was already set by an earlier banner callback
            if (!mFragment.adShown) {
                mFragment.loadBanner(context.resources.getString(R.string.dashboard_banner_id_3)) {
                    mFragment.adShown = true
                }
            }
        }
    }
}
