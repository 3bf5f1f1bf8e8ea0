/*
 * Marks that the dashboard native ad was requested. It starts a load only if none has loaded yet.
 */
package app.dashboard

import android.content.Context
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class ShowNativeAdAction(
    private val fragment: DashboardFragment,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // This is set even when an ad is already loaded, so it records the request either way.
        fragment.isNativeAdRequested = true
        if (!fragment.isNativeAdLoaded) {
            val native = context.resources.getString(R.string.dashboard_native_2)
            // Success sets isNativeAdLoaded and clears nativeAdFailed, and failure does the
            // reverse, so the two flags end up opposite after either callback.
            fragment.loadNativeAd(native, {
                fragment.isNativeAdLoaded = true
                fragment.nativeAdFailed = false
            }, {
                fragment.isNativeAdLoaded = false
                fragment.nativeAdFailed = true
            })
        }
    }
}
