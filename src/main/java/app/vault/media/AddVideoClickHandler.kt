/*
 * Click callback that logs two analytics events and then calls the fragment's
 * openCategoryWithPermission with the Video category.
 */
package app.vault.media

import android.view.View
import app.dialogs.AppHelper

class AddVideoClickHandler(private val fragment: VideosFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        AppHelper.logMarketEvent("M_vault_add_video_media_click", "M_vault_add_video_media_click")
        AppHelper.logP01MarketEvent("Protected_vault_add_video_click_99", "Protected_vault_add_video_click_99")
        fragment.openCategoryWithPermission("Video")
    }
}
