/*
 * Logs three analytics events, then moves from main settings to password settings after clearing
 * the view model's rating-dialog flag.
 */
package com.example.applocker.ui.settings

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Handles password setting option click
 */
class PasswordSettingClickHandler(
    private val fragment: MainSettingFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppHelper.logMarketEvent("M_setting_password_setting_click", "M_setting_password_setting_click")
        AppHelper.logP01MarketEvent("Setting_password_setting_click_99", "Setting_password_setting_click_99")
        AppHelper.logDesignEvent("D_se_password_setting", "D_se_password_setting")
        fragment.viewModel.settings.isRatingDialog = false
        // Unlike the feedback route, no argument bundle is passed, so the destination gets only
        // its default arguments.
        fragment.findNavController().navigate(R.id.action_mainSettings_to_passwordSettings, null)
    }
}
