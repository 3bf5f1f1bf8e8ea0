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
        // A detached fragment returns here without resetting selection state.
        val activity = fragment.activity ?: return
        // A copy is needed because fragment.images is cleared before the background deletion reads
        // it.
        val imagesList = fragment.images.toMutableList()
        // Deletion starts only with at least one image, but selection mode resets either way.
        if (imagesList.size >= 1) {
            fragment.images.clear()
            fragment.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler){
                deleteSelected(imagesList, activity, fragment)
            }
        }
        fragment.imagesAdapter.setSelectionMode(false)
        fragment.allSelected = false
        fragment.binding?.backButton?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.back_arrow))
        fragment.binding?.title?.text = activity.getString(R.string.gallery)
        fragment.setSelectionVisible(fragment.binding?.selectButton, false)
    }
}
