/*
 * Binds one media item to a card that always loads its thumbnail from destinationPath, with the
 * right-side badge and video placeholder used for non-image types. A tap on the thumbnail opens
 * the preview via ActionClickListener type 0. A long press marks the item selected via
 * MediaLongClickListener and reports it to the multi-selection callback.
 */
package app.mediagallery

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding2
import app.vault.VaultPaths
import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.data.entities.MediaDetail
import logging.AppLogger

class MediaViewHolder(
    val binding: CardItemBinding2
) : RecyclerView.ViewHolder(binding.cardView){
    companion object {
        const val DEFAULT_TYPE = 0
    }
    fun bind(
        item: MediaDetail,
        callbackMultiSelection: (Boolean, Int) -> Unit,
        callbackPreview: (MediaDetail) -> Unit,
        position: Int,
        callback: (Boolean) -> Unit
    ) {
        // Any type missing from VaultPaths.imageMimeTypes, including an unrecognised one, takes
        // the video branch below.
        val isPhotoFile = VaultPaths.imageMimeTypes.contains(item.type)
        // check the image type
        if (isPhotoFile) {
            binding.rightImage.visibility = View.GONE
            // Logs originalPath even though the image below is loaded from destinationPath.
            AppLogger.log("Path s: ${item.originalPath}")
            Glide.with(itemView.context)
                .load(item.destinationPath)
                .placeholder(R.drawable.ic_place_holder)
                .into(binding.leftImage)
        } else {
            binding.rightImage.visibility = View.VISIBLE
            AppLogger.log("Path s: ${item.originalPath}")
            Glide.with(itemView.context)
                .load(item.destinationPath)
                .placeholder(R.drawable.ic_placeholder_video)
                .into(binding.leftImage)
        }
        // onclick for left click
        binding.leftImage.setOnClickListener(
            ActionClickListener(0,callbackPreview,item)
        )
        // on long click
        binding.leftImage.setOnLongClickListener(
            MediaLongClickListener(
                item = item,
                callbackMultiSelection = callbackMultiSelection,
                position = position
            )
        )
    }
}
