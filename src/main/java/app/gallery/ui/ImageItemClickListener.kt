/*
 * Handles a tap on a grid thumbnail: in the adapter's selection mode it toggles that item,
 * otherwise it hands the image view, image path and position to the adapter's callback.
 */
package app.gallery.ui

import android.view.View

/**
 * Click listener for image items in the image grid
 */
class ImageItemClickListener(
    private val adapter: ImageListAdapter,
    private val position: Int,
    private val holder: ImageListAdapter.ImageViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.selectionMode) {
            adapter.toggleSelection(position)
        } else {
            adapter.callback.onImageClicked(holder.imageView, adapter.images[position].path, position)
        }
    }
}
