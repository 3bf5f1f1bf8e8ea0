/*
 * Handles a banner ad load result by storing the view on the selection, then showing it in the
 * banner container or hiding the container when no view arrived.
 */
package app.ui.language

import app.dialogs.hideView
import app.ui.binding.ShimmerListBinding
import com.example.applocker.ui.fragments.languageScreen.LanguageSelection
import com.google.android.gms.ads.AdView

class BannerAdCallback(
    private val selection: LanguageSelection,
    private val binding: ShimmerListBinding
) : Function1<AdView?, Unit> {
    override fun invoke(view: AdView?) {
        selection.adView = view
        // Cleared first, so an earlier ad view never stays beside the new one.
        binding.bannerContainer.removeAllViews()
        if (selection.adView != null) {
            binding.bannerContainer.addView(selection.adView)
        } else {
            binding.bannerContainer.hideView()
        }
    }
}
