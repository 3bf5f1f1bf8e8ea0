/*
 * Shows albums in a RecyclerView, one row per AlbumItem in the list. Each bind loads the thumbnail
 * through Glide, fills in the name and item count, tints the row by its selection flag and
 * attaches an ItemClickListener that holds the row position. On a click, that listener reads the
 * album name back from this adapter and passes it to onItemClick, which starts out as the
 * callbacks given to the constructor.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ContextColors
import app.util.AlbumItem
import logging.AppLogger
import app.ui.binding.ItemAlbumBinding
import app.vault.unhide.FolderSelectLambda
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide

class AlbumAdapter(
    val list: MutableList<AlbumItem>,
    callbacks: FolderSelectLambda
) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {
    inner class AlbumViewHolder(val binding: ItemAlbumBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * This can be replaced after construction, and ItemClickListener calls whatever is stored here
     * at the moment of the click.
     */
    var onItemClick: (String) -> Unit = callbacks

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_album, parent, false)
        return AlbumViewHolder(ItemAlbumBinding.bind(view))
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        try {
            // Any exception in this block, such as a position outside the list, is logged by the
            // catch below rather than thrown.
            val item = list.get(index = position)
            AppLogger.logger.info("AppRemote: Selected ${item.isSelected}")
            holder.binding.apply {

                // The same folder icon shows while the image loads and if the uri cannot be
                // loaded.
                Glide.with(holder.itemView.context)
                    .asDrawable()
                    .load(item.uri)
                    .placeholder(R.drawable.ic_folder_minus)
                    .centerCrop()
                    .error(R.drawable.ic_folder_minus)
                    .into(thumbnail)

                folderName.text = item.name
                folderSize.text = item.count.toString()

                container.setBackgroundColor(
                    ContextColors.getColor(
                        holder.itemView.context,
                        if (item.isSelected) R.color.Bg_Header_Bg else R.color.Bg_Surface
                    )
                )

                container.setOnClickListener(ItemClickListener(this@AlbumAdapter, position))

            }
        } catch (ex: Exception) {
            AppLogger.logger.error("AppRemote: Exception ${ex.message}")
        }
    }
}
