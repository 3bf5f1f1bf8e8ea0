/*
 * Deletes one vault item by delegating to the view model's repository, suspending until done.
 */
package app.viewmodels

import com.example.applocker.data.entities.MediaDetail

/**
 * Returns the repository's result unchanged.
 */
suspend fun deleteFileCoroutine(viewModel: VaultViewModel, mediaDetail: MediaDetail): Boolean {
    return viewModel.repository.deleteImage(mediaDetail)
}
