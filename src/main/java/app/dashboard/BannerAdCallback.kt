/*
 * Takes the result of a banner ad load for the search screen: a non-null view is stored on the
 * fragment and shown, and null hides both banner layouts.
 */
package app.dashboard

import app.dialogs.AppHelper
import app.ui.binding.SearchBinding
import com.example.applocker.ui.fragments.dashboard.SearchFragment
import com.google.android.gms.ads.AdView

class BannerAdCallback(private val fragment: SearchFragment, private val binding: SearchBinding) : (AdView?) -> Unit {
    override fun invoke(adView: AdView?) {
        fragment.adView = adView
        // Clearing first leaves at most one ad view in the container after each call.
        binding.bannerContainer.removeAllViews()
        val loadedAd = fragment.adView
        if (loadedAd != null) {
            binding.bannerContainer.addView(loadedAd)
            fragment.updateBannerVisibility()
        } else {
            AppHelper.hideView(binding.bannerContainer)
            AppHelper.hideView(binding.bannerRl)
        }
    }
}
