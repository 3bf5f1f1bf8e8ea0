/*
 * Handles taps on the menu delete button as a function of an Activity. An empty images list only
 * shows a toast. Outside selection mode the tap enters it and swaps the icons. Inside it, the tap
 * toggles between selecting every image and none, keeping allSelected, the adapter,
 * selectedImages, the icons, the delete button and the title in step. It works through
 * GalleryMain's public fields, so that fragment's binding and imagesAdapter must already be set.
 */
package com.example.applocker.ui.fragments.settings.intruder_selfie.gallery

import android.app.Activity
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R
import v6.Analytics

class MenuDeleteAction(private val galleryMain: GalleryMain) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        Analytics.logEvent("menu_delete_btn", "click")

        if (galleryMain.images.isNotEmpty()) {
            // Entering selection mode selects nothing itself; the title shows whatever
            // selectedImages currently holds.
            if (!galleryMain.imagesAdapter.isSelectionMode) {
                galleryMain.binding.menuDeleteBtn.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                )
                galleryMain.imagesAdapter.setSelectionMode(true)
                galleryMain.binding.title.text = "${galleryMain.selectedImages.size} Selected"
                galleryMain.binding.backBtn.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.close_small)
                )
            } else {
                // With 6 images and allSelected true, the tap clears to "0 Selected" and hides
                // delete; otherwise selectedImages becomes all 6 and delete shows.
                if (galleryMain.allSelected) {
                    galleryMain.allSelected = false
                    galleryMain.imagesAdapter.setAllSelected(galleryMain.allSelected)
                    galleryMain.selectedImages.clear()
                    galleryMain.binding.menuDeleteBtn.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                    )

                    with(galleryMain) { binding.deleteBtn.updateDeleteButton(false) }
                    galleryMain.binding.title.text = "${galleryMain.selectedImages.size} Selected"
                } else {
                    galleryMain.allSelected = true
                    galleryMain.imagesAdapter.setAllSelected(galleryMain.allSelected)
                    galleryMain.binding.menuDeleteBtn.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.checked)
                    )
                    // Clearing first keeps already tapped images from appearing twice after
                    // addAll.
                    galleryMain.selectedImages.clear()
                    galleryMain.selectedImages.addAll(galleryMain.images)

                    with(galleryMain) { binding.deleteBtn.updateDeleteButton(true) }
                    galleryMain.binding.title.text = "${galleryMain.selectedImages.size} Selected"
                }
            }
        } else {
            Toast.makeText(
                activity,
                galleryMain.getString(R.string.no_item),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
