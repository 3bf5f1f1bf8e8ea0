package app.viewmodels

import com.example.applocker.data.entities.MediaDetail

/**
 * Returns the repository's Int unchanged.
 */
suspend fun deleteFileCoroutine(viewModel: VaultViewModel, mediaDetail: MediaDetail): Int {
    return viewModel.repository.deleteImage(mediaDetail)
}
