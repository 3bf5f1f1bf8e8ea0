package com.example.applocker.ui.settings

import android.view.View
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.intruder.ThemeDialogLauncher

/**
 * Handles app theme selection button click
 */
class AppThemeClickHandler(
    private val fragment: MainSettingFragment
) : (View) -> Unit {
    /**
     * All three events fire on every click, before the theme dialog is handed to
     * withFragmentActivity.
     */
    override fun invoke(view: View) {
        AppHelper.logMarketEvent("M_setting_app_theme_button_click", "M_setting_app_theme_button_click")
        AppHelper.logP01MarketEvent("Setting_app_theme_click_99", "Setting_app_theme_click_99")
        AppHelper.logDesignEvent("D_se_app_theme", "D_se_app_theme")
        withFragmentActivity(fragment, ThemeDialogLauncher(fragment))
    }
}
