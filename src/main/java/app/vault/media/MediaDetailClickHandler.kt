/*
 * On an item tap, wraps ShowHiddenPreviewAction in PermissionCheckAction, so the preview runs only
 * when storage permissions are held. Otherwise the current category's permission is requested.
 */
package app.vault.media

import app.dialogs.withFragmentActivity
import com.example.applocker.data.entities.MediaDetail

class MediaDetailClickHandler(private val fragment: PhotosFragment) : (MediaDetail) -> Unit {
    override fun invoke(detail: MediaDetail) {
        val showAction = ShowHiddenPreviewAction(detail, fragment)
        withFragmentActivity(fragment, PermissionCheckAction(fragment, showAction))
    }
}
