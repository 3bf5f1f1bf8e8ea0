/*
 * Turns a delete-button click into the delete dialog by running DeleteDialogAction through
 * withFragmentActivity.
 */
package app.vault.preview

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.preview.PreviewFragment

class DeleteClickListener(private val fragment: PreviewFragment) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {

        fragment.apply {
            withFragmentActivity(this, DeleteDialogAction(this))

        }

    }

}
