/*
 * Function object that ends gallery selection mode. It removes the selected images from the shown
 * list, deletes them in the background and restores the toolbar to its normal state.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshGalleryLambda(
    private val fragment: IntruderGalleryFragment,
) : () -> Unit {
    override fun invoke() {
        // Without an attached activity nothing changes, not even the selection UI.
        val activity = fragment.activity ?: return
        // A copy is needed because the selection is cleared before the background deletion reads
        // it.
        val imagesList = fragment.selectedImages.toMutableList()
        // With nothing selected, deletion is skipped, but selection mode is still left below.
        if (imagesList.size >= 1) {
            fragment.images.removeAll(imagesList)
            fragment.selectedImages.clear()
            // Files are deleted on IO only after the in-memory list and the selection have already
            // been updated.
            fragment.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler){
                deleteSelected(imagesList, activity, fragment)
            }
        }
        fragment.imagesAdapter.updateSelectionMode(false)
        fragment.allSelected = false
        fragment.binding?.backBtn?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.back_arrow))
        fragment.binding?.toolbarTitle?.text = activity.getString(R.string.gallery)
        fragment.setSelectionVisible(fragment.binding?.deleteBtn, false)
    }
}
