/*
 * Checked-change listener where kind selects the switch: kind 0 drives uninstall prevention on the
 * main settings screen through device admin, and any other kind saves the PIN/pattern vibration
 * preference on PasswordSettings. Each branch logs a design event, then market events chosen by
 * the new state.
 */
package app.settings

import android.os.RemoteException
import android.widget.CompoundButton
import app.dialogs.AppHelper
import app.intruder.BaseFunctionsFragment
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class UninstallPreventionListener(private val target: BaseFunctionsFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as MainSettingFragment
                // RemoteException, RuntimeException and any other Exception are all caught and
                // ignored, so a failed admin change leaves the switch as the user set it.
                try {
                    AppHelper.logDesignEvent("D_adv_uninstall_prevention", "D_adv_uninstall_prevention")
                    if (isChecked) {
                        AppHelper.logMarketEvent("M_setting_uninstall_prevention_on", "M_setting_uninstall_prevention_on")
                        AppHelper.logP01MarketEvent("Setting_uninstall_prevention_enable_99", "Setting_uninstall_prevention_enable_99")
                        // Turning on delegates to requestDeviceAdmin; this listener stores no
                        // preference of its own.
                        fragment.requestDeviceAdmin()
                    } else {
                        AppHelper.logMarketEvent("M_setting_uninstall_prevention_off", "M_setting_uninstall_prevention_off")
                        AppHelper.logP01MarketEvent("Setting_uninstall_prevention_disable_99", "Setting_uninstall_prevention_disable_99")
                        // Turning off calls removeActiveAdmin on the fragment's dpm with its
                        // deviceAdminSample.
                        fragment.dpm.removeActiveAdmin(fragment.deviceAdminSample)
                    }
                } catch (e: RemoteException) {
                } catch (e: RuntimeException) {
                } catch (e: Exception) { }
            }
            else -> {
                val fragment = target as PasswordSettings
                AppHelper.logDesignEvent("D_pwd_vibration", "D_pwd_vibration")
                if (isChecked) {
                    AppHelper.logMarketEvent("M_setting_vibration_on", "M_setting_vibration_on")
                    AppHelper.logP01MarketEvent("Password_setting_vibration_enable_99", "Password_setting_vibration_enable_99")
                    // The vibration preference is written on every change, without the throttle
                    // used by the pattern click.
                    fragment.tinyDb.putBoolean("pinPatternVibration", true)
                } else {
                    AppHelper.logMarketEvent("M_setting_vibration_off", "M_setting_vibration_off")
                    AppHelper.logP01MarketEvent("Password_setting_vibration_disable_99", "Password_setting_vibration_disable_99")
                    fragment.tinyDb.putBoolean("pinPatternVibration", false)
                }
            }
        }
    }
}
