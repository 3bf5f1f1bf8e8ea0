/*
 * Loads the preview image into the fragment's image view with Glide. It uses the destination path
 * in Hide mode and the original path otherwise, and does nothing when the detail or image view is
 * null.
 */
package app.vault.preview

import android.app.Activity
import com.bumptech.glide.Glide
import com.example.applocker.data.entities.MediaDetail
import com.example.applocker.ui.vault.preview.PreviewFragment

internal class PreviewImageLoader(
    private val detail: MediaDetail?,
    private val fragment: PreviewFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val media = detail ?: return
        // Using the application context lets the load continue even if the activity changes.
        fragment.binding?.previewImage?.let { imageView ->
            Glide.with(activity.applicationContext).load(
                if (fragment.mode == "Hide") {
                    media.destinationPath
                } else {
                    media.originalPath
                }
            ).into(imageView)
        }
    }

}
