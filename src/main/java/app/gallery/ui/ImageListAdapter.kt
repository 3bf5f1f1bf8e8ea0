package app.gallery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.data.entities.Images

import logging.AppLogger

/**
 * Adapter for displaying images in a grid
 * Supports selection mode for bulk operations
 */
class ImageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var images = ArrayList<Images>()
    var selectedImages = ArrayList<Images>() // track the selected images
    /**
     * Must be assigned before any row is clicked or toggled, or lateinit access throws.
     */
    lateinit var callback: SelectionCallback
    
    // Track whether we're in selection mode (shows checkboxes)
    var selectionMode = false

    /**
     * Callback interface for image selection events
     */
    interface SelectionCallback {
        fun onSelectionChanged(position: Int, isSelected: Boolean)
        fun onImageClicked(imageView: ImageView, imagePath: String, position: Int)
    }


    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imageView: ImageView = itemView.findViewById(R.id.item_image)
        var checkButton: AppCompatRadioButton = itemView.findViewById(R.id.check_img)
    }

    /**
     * Toggle selection state of an image
     * Updates both the image's isSelected flag and the selectedImages list
     */
    fun toggleSelection(position: Int) {
        // Outside selection mode this call does nothing.
        if (selectionMode) {
            // An out-of-range position throws on the first lookup. It is only logged, and no flag,
            // list or callback changes.
            try {
                if (images[position].isSelected) {
                    selectedImages.remove(
                        Images(
                            0,
                            images[position].path,
                            images[position].timestamp,
                            images[position].isSelected,
                            images[position].appName,
                            images[position].numberOfFailedAttempts
                        )
                    )
                    images[position].isSelected = false
                    callback.onSelectionChanged(position, false)
                } else {
                    images[position].isSelected = true
                    // Stores a new copy with id 0 built from the current fields, not the item held
                    // in images.
                    selectedImages.add(
                        Images(
                            0,
                            images[position].path,
                            images[position].timestamp,
                            images[position].isSelected,
                            images[position].appName,
                            images[position].numberOfFailedAttempts
                        )
                    )
                    callback.onSelectionChanged(position, true)
                }
                AppLogger.logger.log("addRemoveSingleSelection: ${selectedImages.size}")
                notifyDataSetChanged()
            } catch (e: Exception) {
                AppLogger.logger.log("addRemoveSingleSelection: ${e.message}")
            }
        }
    }

    /**
     * Enter or exit selection mode
     * When exiting, clears all selections
     */
    fun updateSelectionMode(enabled: Boolean) {
        // Entering selection mode keeps existing flags. Only exiting resets the list and every
        // isSelected flag.
        selectionMode = enabled
        if (!enabled) {
            // Clear all selections when exiting selection mode
            selectedImages.clear()
            images.forEach { it.isSelected = false }
        }
        // A full rebind is needed because checkbox visibility depends on the adapter-wide
        // selectionMode, not on a single row.
        notifyDataSetChanged()
    }

    /**
     * Select or deselect all images
     */
    fun selectAll(selectAll: Boolean) {
        // Both branches empty selectedImages. Only the isSelected flags differ.
        if (selectAll) {
            selectedImages.clear()
            images.forEach { it.isSelected = true }
        } else {
            selectedImages.clear()
            images.forEach { it.isSelected = false }
        }
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only ImageViewHolder.
        val imageViewHolder = holder as ImageViewHolder

        // Show checkbox only when in selection mode
        if (selectionMode) {
            imageViewHolder.checkButton.visibility = View.VISIBLE
            // Sync checkbox state with image selection state
            if (images[position].isSelected) {
                // Both branches are required because a recycled holder keeps the previous row's
                // check state.
                imageViewHolder.checkButton.isChecked = true
            } else {
                imageViewHolder.checkButton.isChecked = false
            }
        } else {
            // Hide checkbox when not in selection mode
            imageViewHolder.checkButton.visibility = View.GONE
        }

        // Load image thumbnail using Glide
        Glide.with(imageViewHolder.itemView.context)
            .load(images[position].path)
            .centerCrop()
            .placeholder(R.drawable.ic_placeholder_image)
            .into(imageViewHolder.imageView)

        // Set click listeners
        imageViewHolder.imageView.setOnClickListener(
            ImageItemClickListener(this, position, imageViewHolder)
        )
        // New listeners are created on every bind so they capture the position this row now shows.
        imageViewHolder.imageView.setOnLongClickListener(
            ImageItemLongClickListener(this, position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.image_list_item, parent, false)
        return ImageViewHolder(view)
    }
}
