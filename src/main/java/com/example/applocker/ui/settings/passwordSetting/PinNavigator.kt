/*
 * Launches LockScreenActivity from password settings with "PatternPin" under "appPackage", after
 * setting "appSettings" to true in tinyDb. Its three analytics events are logged before the
 * launch.
 */
package com.example.applocker.ui.settings.passwordSetting

import android.app.Activity
import android.content.Intent
import app.dialogs.AppHelper
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.LockScreenActivity

/**
 * Handles PIN navigation action
 */
class PinNavigator(
    private val settings: PasswordSettings
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Exceptions are caught and logged through AppLogger with the same message
        // PatternNavigator uses, so the log does not tell the two apart.
        try {
            if (settings.tinyDb.getBoolean("fingerprint") && settings.activity != null) {
                // no action
            }
            // Logging comes first, so the events are recorded even when the activity is null or
            // the launch throws.
            AppHelper.logMarketEvent("M_setting_change_password_button_click", "M_setting_change_password_button_click")
            AppHelper.logDesignEvent("D_pwd_pin_code", "D_pwd_pin_code")
            AppHelper.logP01MarketEvent("Password_setting_pin_code_click_99", "Password_setting_pin_code_click_99")
            settings.activity?.let { activity ->
                settings.tinyDb.putBoolean("appSettings", true)
                val intent = Intent(activity, LockScreenActivity::class.java)
                intent.putExtra("appPackage", "PatternPin")
                settings.startActivity(intent)
                settings.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        } catch (e: Exception) {
            AppLogger.instance.log("Navigation action pinPattern exception $e")
        }
    }
}
