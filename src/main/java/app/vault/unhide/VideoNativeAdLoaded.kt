/*
 * Handles a loaded video native ad. It keeps the first list element as the fragment's
 * secondNativeAd, stops and hides the shimmer, and fills the ad container only while an activity
 * is attached.
 */
package app.vault.unhide

import app.ads.AdsHelper
import app.dialogs.AppHelper
import app.dialogs.ignoreMessage
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import com.google.android.gms.ads.nativead.NativeAd

class VideoNativeAdLoaded(
    private val fragment: UnHideMediaFragment,
    private val binding: FragmentUnHideMediaBinding
) :
    (ArrayList<*>) -> Unit {
    override fun invoke(adsArray: ArrayList<*>) {
        // An empty list throws here, and a first element that is not a NativeAd fails the cast.
        fragment.secondNativeAd = adsArray[0] as NativeAd

        val nativeAdBinding = binding.adContainer

        binding.shimmerLay.apply {
            stopShimmer()
            AppHelper.hideView(this)
        }

        fragment.activity?.let {
            it.ignoreMessage("videoNativeAd Loaded")
            // Show the ad
            fragment.secondNativeAd?.let {
                AdsHelper.populateNativeAdView(it, nativeAdBinding.root, false)
            }
        }
    }
}
