/*
 * Reveals the banner area and starts a banner load labelled "Dashboard banner". The result goes to
 * AdViewLoadedCallback, which fills the container and forwards to onShown or onFailed.
 */
package app.dashboard

import app.adconfig.AdFlags
import app.ads.AdsHelper
import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class DashboardBannerLambda(private val fragment: DashboardFragment, private val title: String, private val onShown: (() -> Unit)?, private val onFailed: (() -> Unit)?) : (android.app.Activity) -> Unit {
    override fun invoke(safeActivity: android.app.Activity) {
        AppHelper.showView(fragment.binding.bannerRl)
        AdsHelper.loadBanner(fragment, fragment.binding.bannerLoadingView, title, "Dashboard banner", false, fragment.prefs, AdFlags.BANNER, AdViewLoadedCallback(fragment, onShown, onFailed))
    }
}
