/*
 * Observes the video list and switches the screen between the RecyclerView and the empty layout.
 * Each non-empty emission builds a new MediaAdapter, wired to the item-tap and selection handlers,
 * and installs it on the RecyclerView. The adapter is also stored in the fragment.
 */
package app.vault.media

import android.view.View
import app.dialogs.AppHelper
import app.gallery.MediaAdapter
import com.example.applocker.data.entities.MediaDetail

class MediaListObserver2(private val fragment: VideosFragment) : Function1<List<MediaDetail>?, Unit> {

    override fun invoke(mediaList: List<MediaDetail>?) {
        // Nothing changes when the binding is null or the list is null, so an emission that
        // arrives without a view does not touch the UI.
        val fragmentBinding = fragment.binding ?: return
        mediaList ?: return
        if (mediaList.isNotEmpty()) {
            if (fragmentBinding.rvDetail.visibility != View.VISIBLE) {
                AppHelper.showView(fragmentBinding.rvDetail)
                AppHelper.hideView(fragmentBinding.EmptyMedia.emptyLayout)
            }
            AppHelper.showView(fragmentBinding.floatingButton)
            fragment.adapter = MediaAdapter(
                mediaList,
                "Normal",
                MediaItemClickHandler(fragment),
                MediaSelectionHandler(fragment),
            )
            with(fragmentBinding.rvDetail) {
                itemAnimator = null
                setHasFixedSize(true)
                adapter = fragment.adapter
            }
        } else {
            AppHelper.hideView(fragmentBinding.rvDetail)
            AppHelper.showView(fragmentBinding.EmptyMedia.emptyLayout)
            AppHelper.hideView(fragmentBinding.floatingButton)
        }
    }
}
