/*
 * Shows the delete dialog on the activity, passing LoadMediaAction, whose invoke starts deleting
 * the fragment's media.
 */
package app.lorsario

import android.app.Activity
import app.dialogs.showDeleteDialog
import com.example.applocker.ui.vault.hide.HideMediaFragment

class DeleteConfirmAction(private val fragment: HideMediaFragment) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        act.showDeleteDialog(LoadMediaAction(fragment))
    }
}
