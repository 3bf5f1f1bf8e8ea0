/*
 * Saves the PIN/pattern vibration switch state each time it changes. A design event is logged on
 * every change, then on or off market events, then the state is written to the
 * "pinPatternVibration" key in tinyDb.
 */
package app.passwordsetting

import android.widget.CompoundButton
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class VibrationCheckListener(private val settings: PasswordSettings) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        logDesignEvent("D_pwd_vibration", "D_pwd_vibration")
        if (isChecked) {
            logMarketEvent("M_setting_vibration_on", "M_setting_vibration_on")
            logP01MarketEvent(
                "Password_setting_vibration_enable_99",
                "Password_setting_vibration_enable_99"
            )
            // Both branches write the same key, so the stored flag always matches the switch after
            // a change.
            settings.tinyDb.putBoolean("pinPatternVibration", true)
        } else {
            logMarketEvent("M_setting_vibration_off", "M_setting_vibration_off")
            logP01MarketEvent(
                "Password_setting_vibration_disable_99",
                "Password_setting_vibration_disable_99"
            )
            settings.tinyDb.putBoolean("pinPatternVibration", false)
        }
    }
}
