/*
 * Handles the result of a dashboard banner load. It stores the result in the repository, even when
 * it is null, clears the loading flag and empties the banner container. Then it either shows the
 * banner and calls onAdLoaded, or calls onAdFailed.
 */
package app.dashboard

import android.view.View
import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class AdViewLoadedCallback(private val fragment: DashboardFragment, private val onAdLoaded: (() -> Unit)?, private val onAdFailed: (() -> Unit)?) : (com.google.android.gms.ads.AdView?) -> Unit {
    override fun invoke(adView: com.google.android.gms.ads.AdView?) {
        fragment.viewModel.repository.adViewPrimary = adView
        fragment.isBannerLoading = false
        // The container is emptied before the null check, so a failed load also leaves it empty.
        fragment.binding.bannerContainer.removeAllViews()
        if (fragment.viewModel.repository.adViewPrimary != null) {
            // The banner replaces the native ad if that one is showing
            fragment.binding.nativeLay.adMobNativeView.run { if (visibility == View.VISIBLE) AppHelper.hideView(fragment.binding.nativeLay.adMobNativeView) }
            fragment.binding.bannerContainer.addView(fragment.viewModel.repository.adViewPrimary)
            onAdLoaded?.invoke()
        } else {
            onAdFailed?.invoke()
        }
    }
}
