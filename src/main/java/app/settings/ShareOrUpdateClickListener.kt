/*
 * Click listener switched by kind over two untyped arguments: kind 0 expects (MainSettingFragment,
 * Activity) and starts app sharing; any other kind expects (BottomSheetDialog, () -> Unit) and
 * runs an update action.
 */
package app.settings

import android.app.Activity
import android.view.View
import app.dialogs.AppHelper
import app.dialogs.shareApp
import com.example.applocker.ui.settings.MainSettingFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShareOrUpdateClickListener(private val kind: Int, private val first: Any, private val second: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = first as MainSettingFragment
                val activity = second as Activity
                with(fragment) {
                    // Both appState flags are set before the try, so they stay set even if logging
                    // or shareApp throws.
                    viewModel.appState.shareClicked = true
                    viewModel.appState.leftScreen = true
                }
                try {
                    AppHelper.logMarketEvent("M_setting_share_us", "M_setting_share_us")
                    AppHelper.logP01MarketEvent("Setting_share_app_click_99", "Setting_share_app_click_99")
                    AppHelper.logDesignEvent("D_se_share_app", "D_se_share_app")
                    activity.shareApp()
                } catch (e: Exception) { }
            }
            else -> {
                val bottomSheetDialog = first as BottomSheetDialog
                @Suppress("UNCHECKED_CAST")
                val callback = second as () -> Unit
                AppHelper.logMarketEvent("M_update_now_click", "M_update_now_click")
                // The sheet is dismissed before the callback runs, so the callback starts with the
                // sheet already closed.
                bottomSheetDialog.dismiss()
                callback()
            }
        }
    }
}
