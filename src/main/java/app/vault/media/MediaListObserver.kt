/*
 * Adapts the untyped FunctionObserver value by casting it to a nullable List<MediaDetail>, and
 * passes it, null included, to MediaListUpdater through withFragmentActivity.
 */
package app.vault.media

import app.dialogs.withFragmentActivity
import com.example.applocker.data.entities.MediaDetail

class MediaListObserver(private val fragment: PhotosFragment) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<MediaDetail>?
        withFragmentActivity(fragment, MediaListUpdater(items, fragment))
    }
}
