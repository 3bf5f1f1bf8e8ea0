/*
 * Applies a photo list to the PhotosFragment's views. A non-empty list shows the RecyclerView and
 * the floating button and installs a new MediaAdapter in Normal mode, wired to the detail-click
 * and lock-toggle handlers. An empty list shows the empty-state layout and hides both. A null list
 * or a null binding leaves the screen unchanged.
 */
package app.vault.media

import android.app.Activity
import android.view.View
import app.dialogs.hideView
import app.dialogs.showView
import app.gallery.MediaAdapter
import com.example.applocker.data.entities.MediaDetail

class MediaListUpdater(
    private val items: List<MediaDetail>?,
    private val fragment: PhotosFragment
) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        val items = items ?: return
        val binding = fragment.binding ?: return
        if (items.isNotEmpty()) {
            // The swap happens only when the list is not already visible, so repeated updates skip
            // it. The adapter is still replaced on every non-empty update.
            if (binding.rvDetail.visibility != View.VISIBLE) {
                binding.rvDetail.showView()
                binding.EmptyMedia.emptyLayout.hideView()
            }
            binding.floatingButton.showView()
            fragment.adapter = MediaAdapter(
                items,
                "Normal",
                MediaDetailClickHandler(fragment),
                LockToggleHandler(fragment)
            )
            binding.rvDetail.itemAnimator = null
            binding.rvDetail.setHasFixedSize(true)
            binding.rvDetail.adapter = fragment.adapter
        } else {
            binding.rvDetail.hideView()
            binding.EmptyMedia.emptyLayout.showView()
            binding.floatingButton.hideView()
        }
    }
}
