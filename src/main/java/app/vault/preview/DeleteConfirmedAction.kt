/*
 * Runs after the delete dialog calls back: logs the event and deletes the fragment's selected item
 * through the view model.
 */
package app.vault.preview

import androidx.lifecycle.lifecycleScope
import app.dialogs.withFragmentActivity
import logging.AppLogger.Companion.LoggerInstance
import com.example.applocker.ui.vault.preview.PreviewFragment
import kotlinx.coroutines.launch

class DeleteConfirmedAction(private val fragment: PreviewFragment) : () -> Unit {
    override fun invoke() {
        LoggerInstance.c("Delete:>callback return ${fragment.selectedPost}")
        app.dialogs.AppHelper.logMarketEvent(
            "M_vault_preview_delete_button_click",
            "M_vault_preview_delete_button_click"
        )
        // With no selected item, only the logs and the event are recorded and nothing is deleted.
        fragment.selectedPost?.let { selectedPost ->
            fragment.lifecycleScope.launch {
                LoggerInstance.c("Delete:> deleteFile model scope")
                val result = fragment.vaultViewModel.deleteFile(selectedPost)
                // On a false result the preview stays open.
                if (result) {
                    fragment.apply { withFragmentActivity(this, PreviewDismissAction(this)) }
                }
            }
        }
    }
}
