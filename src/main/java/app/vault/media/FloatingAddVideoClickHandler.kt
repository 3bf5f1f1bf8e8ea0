/*
 * Click callback that logs a different pair of analytics events before making the same
 * openCategoryWithPermission call with the Video category as AddVideoClickHandler.
 */
package app.vault.media

import android.view.View
import app.dialogs.AppHelper

class FloatingAddVideoClickHandler(private val fragment: VideosFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        AppHelper.logMarketEvent("M_vault_add_video_click", "M_vault_add_video_click")
        AppHelper.logP01MarketEvent("Protected_vault_video_floating_click_99", "Protected_vault_video_floating_click_99")
        fragment.openCategoryWithPermission("Video")
    }
}
