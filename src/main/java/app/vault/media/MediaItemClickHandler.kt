/*
 * Item-tap callback that hands the tapped item to a MediaPreviewAdHandler, which runs through the
 * fragment's withFragmentActivity.
 */
package app.vault.media

import app.dialogs.withFragmentActivity
import com.example.applocker.data.entities.MediaDetail

class MediaItemClickHandler(private val fragment: VideosFragment) : Function1<MediaDetail, Unit> {
    override fun invoke(mediaDetail: MediaDetail) {
        fragment.withFragmentActivity(MediaPreviewAdHandler(fragment, mediaDetail))
    }
}
