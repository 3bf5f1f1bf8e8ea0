/*
 * Saves the random PIN switch state each time it changes. A design event is logged on every
 * change, then on or off market events, then the "randomPin" flag in tinyDb is set to match the
 * switch.
 */
package app.passwordsetting

import android.widget.CompoundButton
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class RandomPinCheckListener(private val settings: PasswordSettings) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        logDesignEvent("D_pwd_random_pin", "D_pwd_random_pin")
        if (isChecked) {
            logMarketEvent("M_setting_random_pin_on", "M_setting_random_pin_on")
            logP01MarketEvent(
                "Password_setting_random_pin_enable_99",
                "Password_setting_random_pin_enable_99"
            )
            // tinyDb always holds the switch's latest state, because both branches write the key.
            settings.tinyDb.putBoolean("randomPin", true)
        } else {
            logMarketEvent("M_setting_random_pin_off", "M_setting_random_pin_off")
            logP01MarketEvent(
                "Password_setting_random_pin_disable_99",
                "Password_setting_random_pin_disable_99"
            )
            settings.tinyDb.putBoolean("randomPin", false)
        }
    }
}
