/*
 * Collects the album list for the fragment's media type and drives the unhide screen from it. A
 * non-empty emission stores the first album's name and the whole list on the fragment, then loads
 * media; an empty list or a flow error shows the same no-media state. The call suspends until the
 * album flow completes.
 */
package app.vault.unhide

import app.dialogs.AppHelper
import logging.AppLogger
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class FolderListFlow(private val fragment: UnHideMediaFragment) {
    suspend operator fun invoke() {
        val vaultViewModel = fragment.vaultViewModel
        // Albums are read on IO; catch sits after flowOn, so it handles only upstream errors and
        // runs in the collector's context.
        vaultViewModel.repository.getAlbum(fragment.mediaType).flowOn(Dispatchers.IO).catch { e ->
            AppLogger.error("Vault albumFlow Exception $e")
            fragment.binding.apply {
                AppHelper.hideView(rectangleHide)
                AppHelper.hideView(waitingProgress)
                AppHelper.showView(rlNoMediaFound)
                AppHelper.showView(emptyFolderTitle)
                AppHelper.hideView(descriptionText)
                emptyFolderTitle.text = fragment.getAllMediaTitle()
            }
        }.collect {
            if (it.isNotEmpty()) {
                fragment.binding.apply {
                    // Every "null" substring in the name displays as "Images".
                    descriptionText.text = it[0].name.replace("null", "Images")
                }
                // The raw name is stored here, so "null" stays in folderName even though the
                // displayed text replaces it.
                fragment.folderName = "${it[0].name}"
                fragment.albums = it
                fragment.loadMediaFiles()
            } else {
                fragment.binding.apply {
                    AppHelper.hideView(rectangleHide)
                    AppHelper.hideView(waitingProgress)
                    AppHelper.showView(rlNoMediaFound)
                    AppHelper.showView(emptyFolderTitle)
                    AppHelper.hideView(descriptionText)
                    emptyFolderTitle.text = fragment.getAllMediaTitle()
                }
            }
        }
    }
}
