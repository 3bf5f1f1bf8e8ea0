/*
 * RecyclerView adapter for the theme pager, with one page per background resource. Each page loads
 * its background through Glide and lays a lock-screen preview image over it. setThemeResources
 * must be called before the pager binds: with null arrays the item count is zero and nothing is
 * drawn. scrollTarget is only stored here, and ThemePageChangeListener is what writes it.
 */
package app.cytenix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualImageBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ThemeAdapter : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

    var previews: IntArray? = null
    var backgrounds: IntArray? = null
    var scrollTarget : Int = 0

    fun setThemeResources(itemList: IntArray, bGlist: IntArray) {
        backgrounds = bGlist
        previews = itemList

    }

    inner class ThemeViewHolder(val binding: DualImageBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lock_theme, parent, false)
        val binding = DualImageBinding.bind(view)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // Every page shows the first preview whatever its position, so only the backgrounds differ
        // between pages.
        val previewResId = previews?.get(0)
        val bgResId = backgrounds?.get(position)

        Glide.with(holder.itemView.context)
            .load(bgResId)
            .apply(RequestOptions())
            .skipMemoryCache(false)
            .into(holder.binding.firstImage)

        previewResId?.let {
            holder.binding.secondImage.setImageResource(it)
        }

    }

    override fun getItemCount(): Int = backgrounds?.size ?: 0

    fun refreshItems(position: Int) {
        try {
            if (backgrounds != null) {
                if (position >= 0) {
                    // Rebinds from the page before position onward; with position 3 and 10
                    // backgrounds, this asks for 10 items starting at index 2.
                    notifyItemRangeChanged(position - 1, backgrounds!!.size)
                }
            }
        }    catch (e: IndexOutOfBoundsException) {
            return
        }
    }
}
