package app.viewmodels

/**
 * Moves the selected hidden items of [mediaType] back to their original paths; each progress step
 * of the repository's unhide is posted to loadState.
 */
suspend fun unhideMediaCoroutine(viewModel: VaultViewModel, mediaType: String) {
    viewModel.repository.unHideFile(mediaType).collect {
        viewModel.loadState.value = it
    }
}
