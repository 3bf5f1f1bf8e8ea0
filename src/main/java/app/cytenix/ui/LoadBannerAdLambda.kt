/*
 * Creates the theme screen's banner AdView, adds it to the ad container and loads one request,
 * with ThemeBannerAdListener removing the shimmer placeholder when loading ends. Nothing happens
 * when the screen's binding is null.
 */
package app.cytenix.ui

import android.app.Activity
import android.os.Bundle
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.cyteNix.CyteNix
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref
import app.dialogs.withFragmentActivity

class LoadBannerAdLambda(private val themes: CyteNix) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        themes.binding?.let { binding ->
            themes.adView = AdView(activity).apply {
                binding.adContainer.addView(this)
                adUnitId = themes.resources.getString(R.string.themes_banner)
                // The size starts as AdSize.BANNER and is passed by reference to
                // BannerAdSizeLambda, which replaces it with an adaptive size; if that lambda is
                // not run, the standard banner size stays.
                val adSize = Ref.ObjectRef<AdSize>().apply {
                    element = AdSize.BANNER
                }
                withFragmentActivity(themes, BannerAdSizeLambda(themes, adSize))
                // Ad size and unit id are both set before loadAd, which the ads library requires.
                setAdSize(adSize.element)
                val extras = Bundle()
                val adRequest = AdRequest.Builder().build()
                setAdListener(ThemeBannerAdListener(activity, binding))
                loadAd(adRequest)
            }
        }
    }
}
