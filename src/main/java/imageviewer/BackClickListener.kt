package imageviewer

import android.view.View
import com.example.applocker.ui.features.intruderSelfie.gallery.FullScreenImage

/** The viewer's back button leaves it the way the back key does. */
class BackClickListener(private val fragment: FullScreenImage) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.onBackPress()
}
