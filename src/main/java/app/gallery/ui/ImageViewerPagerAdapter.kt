/*
 * Supplies the pages of a swipeable full-screen viewer, one per entry in imagesList, each a
 * freshly inflated layout whose image Glide loads from the entry's path. Pages are added to the
 * container in instantiateItem and removed in destroyItem, and the page view itself serves as the
 * key object.
 */
package app.gallery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.data.entities.Images

/**
 * Adapter for full-screen image viewer with swipe navigation
 */
class ImageViewerPagerAdapter(
    var context: Context,
    var imagesList: ArrayList<Images>
) : PagerAdapter() {

    var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Holds the last page built, which may be a neighbour of the visible page because the pager
     * builds adjacent pages ahead of time.
     */
    var currentView: View? = null

    override fun getCount(): Int {
        return imagesList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key object is the root view, so this cast requires the viewer layout's root to be a
        // LinearLayout.
        return view == `object` as LinearLayout
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages, so
     * changes to imagesList show up.
     */
    override fun getItemPosition(`object`: Any): Int {
        // Return POSITION_NONE to force complete recreation of views
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflate the full-screen image viewer layout
        currentView = inflater.inflate(R.layout.full_screen_image_viewer, container, false)
        
        val imageViewMain = currentView!!.findViewById<ImageView>(R.id.imageViewMain)
        
        // Load image with Glide
        Glide.with(context).load(imagesList[position].path).into(imageViewMain)
        
        container.addView(currentView)
        return currentView!!
    }
}
