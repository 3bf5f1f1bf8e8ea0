/*
 * Binds one media item to a grid card. Non-image types show the right-side badge. The thumbnail
 * loads from destinationPath in the "Hide" category and from originalPath otherwise, and the
 * full-screen button appears only outside "Hide". Tapping the thumbnail toggles selection through
 * MediaClickListener, while the full-screen button opens the preview through ActionClickListener
 * type 0.
 */
package app.mediagallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AppHelper
import app.ui.binding.CardItemBinding
import app.vault.VaultPaths
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.data.entities.MediaDetail

class MediaGridViewHolder(
    val binding: CardItemBinding
) : RecyclerView.ViewHolder(binding.cardView) {
    fun bind(
        category: String,
        item: MediaDetail,
        callbackMultiSelection: (Boolean, Int) -> Unit,
        callbackPreview: (MediaDetail) -> Unit,
        position: Int,
        callback: () -> Unit
    ) {
        // Any type not in VaultPaths.imageMimeTypes, including an unrecognised one, counts as
        // video here, so it gets the badge and the video placeholder.
        val isPhotoFile = VaultPaths.imageMimeTypes.contains(item.type)

        // check the image type
        if (isPhotoFile) {
            binding.rightIcon.visibility = View.GONE
        } else {
            binding.rightIcon.visibility = View.VISIBLE
        }
        Glide.with(itemView.context)
            .load(if (category == "Hide") item.destinationPath else item.originalPath)
            .placeholder(if (isPhotoFile) R.drawable.ic_place_holder else R.drawable.ic_placeholder_video)
            .into(binding.leftIcon)

        if (category == "Hide") {
            AppHelper.hideView(binding.btnFullScreen)
        } else {
            AppHelper.showView(binding.btnFullScreen)
        }

        // Set on every bind, because a recycled holder would otherwise keep the previous item's
        // check state.
        binding.radioButton.isChecked = item.isSelected

        binding.leftIcon.setOnClickListener(
            MediaClickListener(
                item = item,
                callbackMultiSelection = callbackMultiSelection,
                position = position,
                callback = callback
            )
        )

        // onclick for the full screen button
        binding.btnFullScreen.setOnClickListener(
            ActionClickListener(0, callbackPreview, item)
        )
    }

}
