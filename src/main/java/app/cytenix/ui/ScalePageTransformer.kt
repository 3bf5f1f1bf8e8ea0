package app.cytenix.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = if (position < -1 || position > 1) {
            0.9f // Minimum size when item is off-screen
        } else {
            // Example: position 0 gives scale 1.0, ±0.5 gives 0.95, and anything beyond ±1 stays
            // at 0.9.
            0.9f + (1 - Math.abs(position)) * 0.1f // Maximum size for the current item
        }

        page.scaleY = scale
    }
}
