package app.lorsario

import android.app.Activity
import com.example.applocker.ui.vault.hide.HideMediaFragment

class DeleteConfirmAction(private val fragment: HideMediaFragment) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        // LoadMediaAction, which launches the delete, is handed to the dialog.
        app.dialogs.showDeleteDialog(act, LoadMediaAction(fragment))
    }
}
