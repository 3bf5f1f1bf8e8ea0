package imageviewer

import androidx.viewpager.widget.ViewPager
import com.example.applocker.ui.features.intruderSelfie.gallery.FullScreenImage

/** Shows the app, date and time of the photo the pager turns to. */
class PageChangeListener(private val fragment: FullScreenImage) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = fragment.bindImageInfo(position)
}
