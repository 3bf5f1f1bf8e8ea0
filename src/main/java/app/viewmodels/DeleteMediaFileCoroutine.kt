/*
 * Deletes a vault file by path and reports the result through loadState.
 */
package app.viewmodels

import app.vault.VaultResult

suspend fun deleteMediaFileCoroutine(viewModel: VaultViewModel, path: String) {
    // Empty is set first so the value changes even when the result repeats.
    viewModel.loadState.value = VaultResult.Empty
    viewModel.loadState.value = viewModel.repository.deleteMedia(path)
}
