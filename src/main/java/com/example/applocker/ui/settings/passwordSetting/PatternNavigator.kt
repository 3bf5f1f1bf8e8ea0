/*
 * Launches LockScreenActivity from password settings with "PatternPin" under "appPackage", after
 * setting "appSettings" to true in tinyDb, then logs three analytics events.
 */
package com.example.applocker.ui.settings.passwordSetting

import android.app.Activity
import android.content.Intent
import app.dialogs.AppHelper
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.LockScreenActivity

/**
 * Handles pattern navigation action
 */
class PatternNavigator(
    private val settings: PasswordSettings
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // A thrown exception is logged through AppLogger and skips whatever follows, including the
        // analytics events, since they come after the launch.
        try {
            if (settings.tinyDb.getBoolean("fingerprint")) {
                // no action
            }
            // If the settings' activity is null, nothing is launched and no flag is set, but the
            // events below are still logged.
            settings.activity?.let { act ->
                settings.tinyDb.putBoolean("appSettings", true)
                val intent = Intent(act, LockScreenActivity::class.java)
                intent.putExtra("appPackage", "PatternPin")
                settings.startActivity(intent)
                settings.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            AppHelper.logMarketEvent("M_setting_change_password_button_click", "M_setting_change_password_button_click")
            AppHelper.logP01MarketEvent("Password_setting_pattern_click_99", "Password_setting_pattern_click_99")
            AppHelper.logDesignEvent("D_pwd_draw_pattern", "D_pwd_draw_pattern")
        } catch (e: Exception) {
            AppLogger.instance.log("Navigation action pinPattern exception $e")
        }
    }
}
