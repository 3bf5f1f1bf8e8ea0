package app.viewmodels

/**
 * Posts every hidden-video list the repository's flow emits to mutableVideos.
 */
suspend fun getHideDbVideoCoroutine(viewModel: VaultViewModel) {
    viewModel.repository.getHideDbVideo().collect {
        viewModel.mutableVideos.postValue(it)
    }
}
