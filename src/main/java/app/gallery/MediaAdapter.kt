/*
 * Lists MediaDetail entries in a RecyclerView in one of two layouts, chosen by the category
 * string. The "Normal" category gets CardItemBinding2 rows held by MediaViewHolder, and every
 * other category gets CardItemBinding rows held by MediaGridViewHolder. Binding passes each holder
 * its item, its position and the preview and multi-selection callbacks. selectAll sets the same
 * selection on every item and then redraws the whole list.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import app.mediagallery.MediaGridViewHolder
import app.mediagallery.MediaViewHolder
import app.ui.binding.CardItemBinding
import app.ui.binding.CardItemBinding2
import com.example.applocker.data.entities.MediaDetail

class MediaAdapter(
    val mediaList: List<MediaDetail>?,
    val category: String,
    val callbackPreview: (MediaDetail) -> Unit,
    val callbackMultiSelection: (Boolean, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val VIEW_TYPE_MEDIA = 1
    val VIEW_TYPE_HIDDEN = 2

    // The "Normal" category uses the hide-layout items
    override fun getItemViewType(position: Int): Int {
        // The type depends only on category, so one adapter never mixes the two layouts; a
        // category of "Photos" gives 1 for every row.
        return if (category == "Normal") VIEW_TYPE_HIDDEN else VIEW_TYPE_MEDIA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_MEDIA -> {
                val binding = CardItemBinding.inflate(inflater, parent, false)
                MediaGridViewHolder(binding)
            }

            VIEW_TYPE_HIDDEN -> {
                val binding = CardItemBinding2.inflate(inflater, parent, false)
                MediaViewHolder(binding)
            }

            else -> throw java.lang.IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    fun selectAll(enabled: Boolean) {
        mediaList?.forEach {
            it?.isSelected = enabled
        }
        // The whole list is refreshed because the selection of any row may have changed.
        notifyDataSetChanged()
    }

    /**
     * A null list shows as an empty list instead of failing.
     */
    override fun getItemCount(): Int = mediaList?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            mediaList?.get(index = position)?.let { media ->
                if (holder is MediaGridViewHolder) {
                    // Only the grid holder gets a hook that refreshes the whole list; the other
                    // holder gets a lambda that does nothing.
                    holder.bind(
                        category,
                        media, callbackMultiSelection, callbackPreview, position,
                        { notifyDataSetChanged() })
                } else if (holder is MediaViewHolder) {
                    holder.bind(
                        media, callbackMultiSelection,
                        callbackPreview, position, {})
                }
            }

        } catch (ex: Exception) {
            AppLogger.logger.error("Exception in MediaAdaptor: ${ex.message}")
        }
    }
}
