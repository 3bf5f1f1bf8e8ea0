/*
 * Opens the delete dialog through showDeleteDialog and hands it DeleteConfirmedAction as its
 * callback.
 */
package app.vault.preview

import com.example.applocker.ui.vault.preview.PreviewFragment
import app.dialogs.showDeleteDialog

class DeleteDialogAction(private val fragment: PreviewFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        it.showDeleteDialog(DeleteConfirmedAction(fragment))
    }
}
