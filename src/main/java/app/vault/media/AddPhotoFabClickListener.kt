/*
 * Logs the two floating-button add-photo market events and then calls openCategoryWithPermission
 * on the PhotosFragment with the Image category.
 */
package app.vault.media

import android.view.View
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent

class AddPhotoFabClickListener(private val fragment: PhotosFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        logMarketEvent("M_vault_add_photo_click", "M_vault_add_photo_click")
        logP01MarketEvent("Protected_vault_photo_float_click_99", "Protected_vault_photo_float_click_99")
        fragment.openCategoryWithPermission("Image")
    }
}
