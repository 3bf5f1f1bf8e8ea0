/*
 * Loads the settings-screen top banner through AdsHelper.loadBannerAd, using the shimmer layout,
 * the settings_top_banner ad unit string and the SETTINGS_BANNER flag. The result callback stores
 * the AdView on the fragment, then either shows it in bannerContainer or hides both banner views
 * when it is null.
 */
package app.settings

import android.app.Activity
import app.adconfig.AdFlags
import app.ads.AdsHelper
import app.dialogs.AppHelper
import app.ui.binding.SettingsBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.MainSettingFragment
import com.google.android.gms.ads.AdView

class TopBannerLoader(private val fragment: MainSettingFragment, private val screenBinding: SettingsBinding) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        with(fragment) {
            AdsHelper.loadBannerAd(
                fragment,
                screenBinding.shimmerLayout,
                resources.getString(R.string.settings_top_banner),
                "Settings banner",
                false,
                tinyDb,
                AdFlags.SETTINGS_BANNER,
                { adView: AdView? ->
                    this.adView = adView
                    // Clearing first means the container holds at most one banner each time the
                    // callback runs.
                    screenBinding.bannerContainer.removeAllViews()
                    val loadedAdView = this.adView
                    if (loadedAdView != null) screenBinding.bannerContainer.addView(loadedAdView)
                    else { AppHelper.hideView(screenBinding.bannerRl); AppHelper.hideView(screenBinding.bannerContainer) }
                }
            )
        }
    }
}
