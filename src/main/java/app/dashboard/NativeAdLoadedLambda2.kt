/*
 * Treats the loaded result as a NativeAd, sets the dashboard's native ad state to 2 and refreshes
 * its ad view with 2.
 */
package app.dashboard

import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadedLambda2(private val fragment : DashboardFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as NativeAd).let { i ->
            fragment.nativeAdState = 2
            fragment.updateNativeAdView(2)
        }
    }
}
