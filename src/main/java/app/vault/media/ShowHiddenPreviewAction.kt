/*
 * Zero-argument onGranted callback that passes a HideImagePreviewAction for the tapped MediaDetail
 * to withFragmentActivity.
 */
package app.vault.media

import app.dialogs.withFragmentActivity
import com.example.applocker.data.entities.MediaDetail

class ShowHiddenPreviewAction(
    private val detail: MediaDetail,
    private val fragment: PhotosFragment
) : () -> Unit {
    override fun invoke() {
        withFragmentActivity(fragment, HideImagePreviewAction(detail, fragment))
    }
}
