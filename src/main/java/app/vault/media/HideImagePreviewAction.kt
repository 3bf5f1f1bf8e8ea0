/*
 * Navigates to the detail screen for one MediaDetail and then may start loading the image preview
 * interstitial. It loads only when the fragment has an activity, no ad is cached, no load is
 * running and AdFlags allows ads. Setting interstitialLoading before the load blocks parallel
 * loads, and the handlers passed in clear it or cache the ad.
 */
package app.vault.media

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import app.adconfig.AdFlags
import app.ads.AdsHelper
import androidx.navigation.fragment.findNavController
import app.events.MediaDetailEvent

class HideImagePreviewAction(
    private val detail: MediaDetail,
    private val fragment: PhotosFragment
) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        fragment.findNavController().navigate(MediaDetailEvent(detail))
        // Navigation happens first, so the detail screen opens even when the ad step is skipped.
        val activity = fragment.activity ?: return
        if (fragment.preferences.interstitialAd != null || fragment.preferences.interstitialLoading || !AdFlags.adsEnabled) return
        fragment.preferences.interstitialLoading = true
        val vaultAdUnit = activity.getString(R.string.image_preview_inter)
        AdsHelper.loadInterstitialAd(activity, vaultAdUnit, "hidden image preview", InterstitialLoadedHandler(fragment), ClearAdLoadingFlagAction(fragment), ClearAdShowingFlagAction(fragment), ResetFlagAction(fragment), fragment.adManager.value)
    }
}
