/*
 * On a native ad load, sets pendingAdType to 1 and logs the ad sequence. It reloads the ad only
 * when the visible fragment's config asks for native refresh.
 */
package app.dashboard

import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.google.android.gms.ads.nativead.NativeAd
import logging.AppLogger

internal class NativeAdLoadedLambda(val fragment: DashboardFragment) :
    (NativeAd?) -> Unit {
    override fun invoke(ad: NativeAd?) {
        fragment.pendingAdType = 1
        AppLogger.log("DashboardAdsCheck -> onAdLoaded  adSequnce = " + fragment.dashboardAds?.ad_sequence)

        // Any null along the config chain makes this false, so no reload happens.
        val shouldRefresh = fragment.dashboardAds?.refresh?.native_refresh?.to_refresh == true
        if (shouldRefresh && fragment.isVisible) {
            fragment.reloadAd(fragment.pendingAdType)
        }
    }
}
