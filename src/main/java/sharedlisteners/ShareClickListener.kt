package sharedlisteners

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import com.example.applocker.ui.features.intruderSelfie.gallery.FullScreenImage
import com.example.applocker.ui.features.intruderSelfie.gallery.copyToCacheAndShare
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The viewer's share button: the shown photo is copied to the cache and offered to other apps. */
class ShareClickListener(private val fragment: FullScreenImage, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        fragment.imageFile = File(fragment.images[fragment.binding.viewPager.currentItem].path)
        fragment.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
            activity.copyToCacheAndShare(fragment)
        }
    }
}
