/*
 * Handles the delete button: logs an analytics event pair chosen by media type, then hands
 * DeleteConfirmAction to withFragmentActivity so the delete dialog can be shown.
 */
package app.lorsario

import android.view.View
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.hide.HideMediaFragment

class DeleteClickListener(private val fragment: HideMediaFragment) : (View) -> Unit {
    override operator fun invoke(it: View) {
        // Only the exact string "Image" counts as a photo; any other value, such as "Audio", logs
        // the video events.
        if (fragment.mediaType == "Image") {
            AppHelper.logMarketEvent("M_vault_photo_delete_button_click", "M_vault_photo_delete_button_click")
            AppHelper.logP01MarketEvent("Protected_vault_photo_delete_click_99", "Protected_vault_photo_delete_click_99")
        } else {
            AppHelper.logMarketEvent("M_vault_video_delete_button_click", "M_vault_video_delete_button_click")
            AppHelper.logP01MarketEvent("Protected_vault_video_delete_click_99", "Protected_vault_video_delete_click_99")
        }
        fragment.withFragmentActivity(DeleteConfirmAction(fragment))
    }
}
