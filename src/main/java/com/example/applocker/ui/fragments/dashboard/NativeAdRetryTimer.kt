/*
 * Counts down to the dashboard's next native ad reload and then loads one. Each tick stores the
 * remaining time on the fragment. On finish, the timer resets the refresh period, clears the
 * primary native ad and picks a unit by strategy. On success, showNativeAd receives the state code
 * kept on the fragment. On failure, the state becomes -1, and only the first unit also runs the
 * failure handling and falls back to a banner.
 */
package com.example.applocker.ui.fragments.dashboard

import android.os.CountDownTimer
import com.applocker.applock.apps.lock.fingerprint.locker.R
import extensions.hideView
import extensions.withFragmentActivity
import logging.AppLogger

internal class NativeAdRetryTimer(
    private val fragment: DashboardFragment,
    private val strategy: Int,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * Ticks arrive about once a second because the interval given to CountDownTimer is 1000 ms.
     */
    override fun onTick(millisUntilFinished: Long) {
        fragment.remainingMillis = millisUntilFinished
        AppLogger.log("DashboardAdExperiment ->  millis until finished  i = $strategy  $millisUntilFinished")
    }

    override fun onFinish() {

        val dashboard = fragment

        // refresh_time is scaled by 1000, so 30 gives 30000 ms. A null anywhere in the config
        // chain gives the 10000 ms default.
        fragment.nativeRefreshMillis = fragment.dashboardAds?.refresh?.native_refresh?.refresh_time?.toLong()?.times(1000) ?: 10000L
        fragment.viewModel.appState.nativeAdPrimary = null

        // A detached fragment has no context, so the timer stops here, after the refresh period
        // and primary ad were already reset.
        val context = fragment.context ?: return

        // Strategy 1 loads the first native unit, any other strategy the second one
        if (strategy == 1) {

            AppLogger.log(
                "DashboardAdExperiment : loadNative strategy ${dashboard.dashboardAds?.strategy} sequence  ${dashboard.dashboardAds?.ad_sequence}"
            )

            val adUnit = context.resources.getString(R.string.dashboard_native_1)

            dashboard.loadPrimaryNative(
                adUnit,
                { ad ->
                    dashboard.nativeAdState = 1
                    AppLogger.log(
                        "DashboardAdExperiment -> onNativeAdLoaded  strategy ${dashboard.dashboardAds?.strategy} sequence  ${dashboard.dashboardAds?.ad_sequence}"
                    )
                    dashboard.showNativeAd(dashboard.nativeAdState)
                },
                {
                    dashboard.withFragmentActivity {
                        fragment.viewModel.appState.nativeAdPrimary = null

                        val ads = dashboard.dashboardAds
                        if (ads != null && ads.ad_sequence == 0) {
                            // The first-native failure flag is set only when the config exists and
                            // ad_sequence is 0.
                            dashboard.isFirstNativeFailed = true
                        }
                        dashboard.nativeAdState = -1
                        AppLogger.log(
                            "DashboardAdExperiment -> onNativeAdFailed  strategy ${dashboard.dashboardAds?.strategy} sequence  ${dashboard.dashboardAds?.ad_sequence}"
                        )
                        dashboard.handleNativeFailure()

                        // After the failure handling, a banner from the third dashboard banner
                        // unit is loaded, with a callback that hides bannerRl.
                        val bannerUnit = context.resources.getString(R.string.dashboard_banner_id_3)
                        dashboard.loadBanner(bannerUnit) { dashboard.binding.bannerRl.hideView() }
                    }
                }
            )
        }

        else
        {

            // State 2 is set before loading, so a successful load shows the ad with 2. A failure
            // marks isSecondNativeFailed and sets -1, with no banner fallback.
            dashboard.nativeAdState = 2

            val adUnit = context.resources.getString(R.string.dashboard_native_2)
            dashboard.loadSecondaryNative(adUnit, {dashboard.showNativeAd(dashboard.nativeAdState)},{
                dashboard.isSecondNativeFailed = true
                dashboard.nativeAdState = -1
            })
        }

    }

}
