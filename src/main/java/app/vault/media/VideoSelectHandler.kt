/*
 * With storage permission granted, this clears the pending-permission flag, logs a selection event
 * and navigates to the Video category screen with the tapped position. Otherwise it requests
 * permission for the fragment's current category.
 */
package app.vault.media

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.dialogs.ActivityUtils
import app.dialogs.AppHelper
import app.navigation.MediaCategoryEvent

class VideoSelectHandler(private val fragment: VideosFragment, private val selectedPosition: Int) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        if (ActivityUtils.hasStoragePermissions(activity)) {
            fragment.preferences.isPermissionPending = false
            AppHelper.logMarketEvent("M_vault_video_select_video", "M_vault_video_select_video")
            MediaCategoryEvent("Video", selectedPosition).apply {
                fragment.findNavController().navigate(this)
            }
        } else {
            fragment.requestMediaPermission(fragment.currentCategory)
        }
    }
}
