/*
 * Checked-change listener where kind selects the screen: kind 0 wraps the new state and the main
 * settings fragment in AppLockToggler and hands it to withFragmentActivity; any other kind treats
 * the switch as pattern stealth mode on PasswordSettings, logging analytics and saving the state
 * under patternStealthMode.
 */
package app.settings

import android.widget.CompoundButton
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import com.example.applocker.ui.settings.AppLockToggler
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class SettingsToggleListener(private val target: BaseFunctionsFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 is paired with a target that is not a
                // MainSettingFragment.
                val fragment = target as MainSettingFragment
                withFragmentActivity(fragment, AppLockToggler(isChecked, fragment))
            }
            else -> {
                val fragment = target as PasswordSettings
                // The design event is logged in both directions; the market events depend on the
                // new state.
                AppHelper.logDesignEvent("D_pwd_pattern_stealth", "D_pwd_pattern_stealth")
                if (isChecked) {
                    AppHelper.logMarketEvent("M_setting_pattern_stealth_enable", "M_setting_pattern_stealth_enable")
                    AppHelper.logP01MarketEvent("Password_setting_pat_stealth_enable_99", "Password_setting_pat_stealth_enable_99")
                    fragment.tinyDb.putBoolean("patternStealthMode", true)
                } else {
                    AppHelper.logMarketEvent("M_setting_pattern_stealth_disable", "M_setting_pattern_stealth_disable")
                    AppHelper.logP01MarketEvent("Password_setting_pat_stealth_disable_99", "Password_setting_pat_stealth_disable_99")
                    fragment.tinyDb.putBoolean("patternStealthMode", false)
                }
            }
        }
    }
}
