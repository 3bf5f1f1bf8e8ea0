package app.permission

import android.view.View

// Helper class for cancel button click
class CancelClickHandler(
    private val fragment: BaseVaultFragment
) : (View) -> Unit {
    /**
     * Only sets the repository's cancel flag and does not dismiss the dialog itself.
     */
    override fun invoke(view: View) {
        fragment.vaultViewModel.repository.isCanceled = true
    }
}
