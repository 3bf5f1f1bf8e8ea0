/*
 * Saves the reboot auto-lock switch state each time it changes. A design event is logged, then
 * enable or disable market events, then the switch state is stored under the "bootComplete" key in
 * tinyDb.
 */
package app.passwordsetting

import android.widget.CompoundButton
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class RebootLockCheckListener(private val settings: PasswordSettings) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        logDesignEvent("D_adv_reboot_lock", "D_adv_reboot_lock")
        if (isChecked) {
            logMarketEvent("M_setting_reboot_auto_lock_enable", "M_setting_reboot_auto_lock_enable")
            logP01MarketEvent(
                "Pass_setting_reboot_auto_lock_enable_99",
                "Pass_setting_reboot_auto_lock_enable_99"
            )
            // The key name comes from this write. Both branches write the key, so the stored value
            // always follows the switch.
            settings.tinyDb.putBoolean("bootComplete", true)
        } else {
            logMarketEvent(
                "M_setting_reboot_auto_lock_disable",
                "M_setting_reboot_auto_lock_disable"
            )
            logP01MarketEvent(
                "Pass_setting_reboot_auto_lock_disable_99",
                "Pass_setting_reboot_auto_lock_disable_99"
            )
            settings.tinyDb.putBoolean("bootComplete", false)
        }
    }
}
