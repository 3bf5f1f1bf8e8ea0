/*
 * Reacts to the notification-bar switch on the main settings screen by logging analytics events,
 * setting the appSettings preference to true, and calling openNotificationSettings with the new
 * state. The fragment's shownOnce flag lets one change go by unhandled: while it is true, a change
 * only resets it to false, and the next change is processed normally.
 */
package app.settings

import android.widget.CompoundButton
import app.dialogs.AppHelper
import app.dialogs.openNotificationSettings
import com.example.applocker.ui.settings.MainSettingFragment

class NotificationBarListener(private val fragment: MainSettingFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(fragment) {
            // With no attached activity the listener returns before touching shownOnce, so a
            // pending skip stays set for the next change.
            val hostActivity = activity ?: return
            if (!shownOnce) {
                AppHelper.logDesignEvent("D_adv_notification_bar", "D_adv_notification_bar")
                if (isChecked) {
                    AppHelper.logMarketEvent("M_setting_notification_bar_icon_on", "M_setting_notification_bar_icon_on")
                    AppHelper.logP01MarketEvent("Setting_notification_icon_enable_99", "Setting_notification_icon_enable_99")
                    tinyDb.putBoolean("appSettings", true)
                    openNotificationSettings(hostActivity, tinyDb, true)
                } else {
                    AppHelper.logMarketEvent("M_setting_notification_bar_icon_off", "M_setting_notification_bar_icon_off")
                    AppHelper.logP01MarketEvent("Setting_notification_icon_disable_99", "Setting_notification_icon_disable_99")
                    tinyDb.putBoolean("appSettings", true)
                    openNotificationSettings(hostActivity, tinyDb, false)
                }
            } else shownOnce = false
        }
    }
}
