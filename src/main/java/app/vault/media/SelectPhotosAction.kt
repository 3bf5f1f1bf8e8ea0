/*
 * Logs the select-photos market event and navigates from the PhotosFragment to the Image media
 * category with the tapped position. The host argument is not used.
 */
package app.vault.media

import android.app.Activity
import app.dialogs.logMarketEvent
import androidx.navigation.fragment.findNavController
import app.navigation.MediaCategoryEvent

class SelectPhotosAction(
    private val position: Int,
    private val fragment: PhotosFragment
) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        logMarketEvent("M_vault_photo_select_photos", "M_vault_photo_select_photos")
        fragment.findNavController().navigate(
            MediaCategoryEvent("Image", position)
        )
    }
}
