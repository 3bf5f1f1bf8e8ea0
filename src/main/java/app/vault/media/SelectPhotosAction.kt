package app.vault.media

import android.app.Activity
import app.dialogs.logMarketEvent
import app.events.MediaCategoryEvent

class SelectPhotosAction(
    private val position: Int,
    private val fragment: PhotosFragment
) : (Activity) -> Unit {
    /**
     * host is unused. The event carries the "Image" category and the given position.
     */
    override fun invoke(host: Activity) {
        logMarketEvent("M_vault_photo_select_photos", "M_vault_photo_select_photos")
        androidx.appcompat.widget.n_2.d(fragment).m(
            MediaCategoryEvent("Image", position)
        )
    }
}
