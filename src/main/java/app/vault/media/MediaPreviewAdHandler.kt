/*
 * Opens the preview screen for one media item and, after navigating, may start loading the
 * video-preview interstitial. Without storage permission nothing navigates; the fragment requests
 * permission for its current category instead.
 */
package app.vault.media

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.ads.AdsHelper
import app.adconfig.AdFlags
import app.dialogs.ActivityUtils
import app.navigation.MediaDetailEvent
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail

class MediaPreviewAdHandler(private val fragment: VideosFragment, private val mediaItem: MediaDetail) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        if (ActivityUtils.hasStoragePermissions(activity)) {
            fragment.preferences.isPermissionPending = false
            MediaDetailEvent(mediaItem).apply {
                fragment.findNavController().navigate(this)
            }
            // This is skipped if the fragment has no activity. A load starts only when no ad is
            // cached, none is loading and AdFlags.showVideoPreviewInter is true. The loading flag
            // is set before the request, so a second tap during the load starts no second request.
            // InterstitialLoadedHandler2 clears the flag on success.
            fragment.activity?.let { fragmentActivity ->
                if (fragment.preferences.videoPreviewInterAd == null && !fragment.preferences.isVideoPreviewInterLoading && AdFlags.showVideoPreviewInter) {
                    fragment.preferences.isVideoPreviewInterLoading = true
                    val videoPreviewInterstitialId = fragmentActivity.getString(R.string.video_preview_inter)
                    AdsHelper.loadInterstitialAd(
                        fragmentActivity,
                        videoPreviewInterstitialId,
                        "hidden video preview",
                        InterstitialLoadedHandler2(fragment),
                        ResetFlagFirstAction(fragment),
                        ResetFlagSecondAction(fragment),
                        ResetFlagThirdAction(fragment),
                        fragment.adManager
                    )
                }
            }
        } else {
            fragment.requestMediaPermission(fragment.currentCategory)
        }
    }
}
