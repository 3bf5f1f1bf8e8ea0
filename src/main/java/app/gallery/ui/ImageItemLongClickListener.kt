/*
 * Handles a long press on a grid thumbnail: outside selection mode it turns the mode on and
 * selects the pressed item, and inside it toggles that item like a tap.
 */
package app.gallery.ui

import android.view.View

/**
 * Long-click listener for image items in the image grid
 * Triggers selection mode
 */
class ImageItemLongClickListener(
    private val adapter: ImageListAdapter,
    private val position: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (!adapter.selectionMode) {
            adapter.selectionMode = true
            adapter.images[position].isSelected = true
            adapter.callback.onSelectionChanged(position, true)
            // Rebinds every row so the checkboxes appear on all thumbnails.
            adapter.notifyDataSetChanged()
        } else {
            adapter.toggleSelection(position)
        }
        // Returning true consumes the press, so the click listener does not also fire.
        return true
    }
}
