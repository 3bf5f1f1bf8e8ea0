package app.viewmodels

/**
 * Posts every hidden-photo list the repository's flow emits to mutablePhotos.
 */
suspend fun getHideDbPhotoCoroutine(viewModel: VaultViewModel) {
    viewModel.repository.getHideDbPhoto().collect {
        viewModel.mutablePhotos.postValue(it)
    }
}
