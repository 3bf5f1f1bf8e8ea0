package callbacks

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.dialogs.AppHelper
import app.gallery.ui.ImageListAdapter
import com.example.applocker.ui.features.intruderSelfie.gallery.IntruderGalleryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the stored intruder photos in the gallery's grid. The adapter shares the fragment's images
 * list, so removing from that list removes from the grid. Opening the gallery marks the photos as
 * seen, which hides the badge.
 */
class LoadIntruderImages(private val fragment: IntruderGalleryFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val repository = fragment.viewModel.repository
        repository.tinyDb.putBoolean("isSelfieSeen", true)
        fragment.imagesAdapter = ImageListAdapter().apply {
            callback = fragment
            images = fragment.images
        }
        fragment.binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = fragment.imagesAdapter
        }
        fragment.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
            val stored = repository.dao.getAllImages()
            withContext(Dispatchers.Main) {
                fragment.images.clear()
                fragment.images.addAll(stored)
                fragment.imagesAdapter.notifyDataSetChanged()
                fragment.binding?.emptyLayout?.visibility = if (stored.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
