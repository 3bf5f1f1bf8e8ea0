/*
 * Click handler for the hide button. It logs analytics events for the media type, marks remote
 * config as fetched and counts the adapter's selected items. With at least one selected, it starts
 * the view model's hideSelectedMedia on the IO dispatcher; otherwise it shows a "Please Select
 * Item" toast.
 */
package app.vault.unhide

import android.view.View
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.dialogs.AppHelper
import logging.AppLogger

class HideSelectedClickLambda(
    private val fragment: UnHideMediaFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Any mediaType other than exactly "Image" is logged with the video event names.
        if (fragment.mediaType == "Image") {
            AppHelper.logMarketEvent("M_vault_photo_hide_button_click", "M_vault_photo_hide_button_click")
            AppHelper.logP01MarketEvent("Protected_vault_hide_photo_select_clk_99", "Protected_vault_hide_photo_select_clk_99")
        } else {
            AppHelper.logMarketEvent("M_vault_video_hide_button_click", "M_vault_video_hide_button_click")
            AppHelper.logP01MarketEvent("Protected_vault_hide_video_select_clk_99", "Protected_vault_hide_video_select_clk_99")
        }
        fragment.repository.isRemoteConfigFetched = true
        val adapter = fragment.mediaAdapter
        // A null adapter or null list makes the count null instead of 0.
        val selectedCount = adapter?.mediaList?.count { it.isSelected }
        // toString on a null count stores the text "null" in lastSelectedCount; for example, three
        // selected items store "3".
        fragment.lastSelectedCount = selectedCount.toString()
        AppLogger.LoggerInstance.debug("AppNum : ${fragment.lastSelectedCount}")
        if (selectedCount != null) {
            // Hiding only starts on the IO dispatcher when at least one item is selected; a count
            // of 0 shows the toast.
            if (!fragment.mediaAdapter?.mediaList.isNullOrEmpty() && selectedCount > 0) {
                AppLogger.LoggerInstance.debug("Hide selectedMedia foldername-> ${fragment.folderName}")
                val vault = fragment.vaultViewModel
                // The launch uses the view model's scope, so hiding continues after this click
                // returns and is tied to the view model's lifetime rather than the view's.
                vault.viewModelScope.launch(Dispatchers.IO) {
                    vault.hideSelectedMedia()
                }
            } else {
                AppHelper.showToast(fragment.requireActivity(), "Please Select Item")
            }
        } else {
            AppHelper.showToast(fragment.requireActivity(), "Please Select Item")
        }
    }
}
