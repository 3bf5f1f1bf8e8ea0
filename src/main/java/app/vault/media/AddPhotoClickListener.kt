/*
 * Logs two market events for the media add-photo click and then calls openCategoryWithPermission
 * on the PhotosFragment with the Image category.
 */
package app.vault.media

import android.view.View
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent

class AddPhotoClickListener(private val fragment: PhotosFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        logMarketEvent("M_vault_add_photo_media_click", "M_vault_add_photo_media_click")
        logP01MarketEvent("Protected_vault_add_photo_click_99", "Protected_vault_add_photo_click_99")
        fragment.openCategoryWithPermission("Image")
    }
}
