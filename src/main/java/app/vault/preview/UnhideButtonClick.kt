/*
 * Records the unhide event, then asks the view model to unhide the selected item. With none
 * selected, only the event is recorded.
 */
package app.vault.preview

import com.example.applocker.ui.vault.preview.PreviewFragment

class UnhideButtonClick(private val fragment: PreviewFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        app.dialogs.AppHelper.logMarketEvent(
            "M_vault_preview_unhide_button_click",
            "M_vault_preview_unhide_button_click"
        )
        fragment.selectedPost?.let { post ->
            fragment.vaultViewModel.apply { unHideMedia(post) }
        }
    }
}
