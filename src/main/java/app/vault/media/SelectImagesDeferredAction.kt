/*
 * Zero-argument onGranted callback that passes a SelectPhotosAction for position to
 * withFragmentActivity.
 */
package app.vault.media

import app.dialogs.withFragmentActivity

class SelectImagesDeferredAction(
    private val position: Int,
    private val fragment: PhotosFragment
) : () -> Unit {
    override fun invoke() {
        withFragmentActivity(fragment, SelectPhotosAction(position, fragment))
    }
}
