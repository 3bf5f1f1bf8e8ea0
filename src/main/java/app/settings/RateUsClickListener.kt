/*
 * Rate-us click handler: logs three analytics events, then calls showRatingPrompt on the main
 * settings fragment; any exception from logging or the prompt is caught and ignored.
 */
package app.settings

import android.view.View
import app.dialogs.AppHelper
import com.example.applocker.ui.settings.MainSettingFragment

class RateUsClickListener(private val fragment: MainSettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            with(fragment) {
                AppHelper.logMarketEvent("M_setting_rate_us", "M_setting_rate_us")
                AppHelper.logP01MarketEvent("Setting_rate_us_click_99", "Setting_rate_us_click_99")
                AppHelper.logDesignEvent("D_se_rate_us", "D_se_rate_us")
                showRatingPrompt()
            }
        } catch (e: Exception) { }
    }
}
