/*
 * Click listener whose kind picks the screen: kind 0 toggles the recent-app lock on the main
 * settings screen, and any other kind starts pattern navigation from PasswordSettings. Both paths
 * use the same throttle: an action runs only when more than checkIntervalMs of elapsed realtime
 * has passed since the fragment's lastCheckTime, which is then moved to now. For kind 0 the new
 * state is the opposite of the switch's current check state, because this is a click rather than a
 * checked-change handler; it is written to recent_lock_enable, mirrored on jalriVioSwitch and
 * passed to ForegroundService.jalriVioCallback.
 */
package app.settings

import android.os.SystemClock
import android.view.View
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import logging.AppLogger
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.JalriVioEnabler
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.example.applocker.ui.settings.passwordSetting.PatternNavigator

class SettingsItemClickListener(private val target: BaseFunctionsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as MainSettingFragment
                // A null binding makes the click do nothing; the throttle time is not updated
                // either.
                val binding = fragment.binding ?: return
                with(fragment) {
                    if (tinyDb.getBoolean("isPermissionSet")) {
                        val currentTime = SystemClock.elapsedRealtime()
                        if (currentTime - lastCheckTime > checkIntervalMs) {
                            lastCheckTime = currentTime
                            AppHelper.logDesignEvent("D_se_recent_app_lock", "D_se_recent_app_lock")
                            // An unchecked switch means the lock is being turned on; e.g. switch
                            // off gives preference true, switch checked, then callback(true).
                            if (!binding.jalriVioSwitch.isChecked) {
                                if (resumed) { AppHelper.logMarketEvent("M_magic_lock_recent_app", "M_magic_lock_recent_app_enable"); AppHelper.logP01MarketEvent("Setting_lock_recent_enable_99", "Setting_lock_recent_enable_99") }
                                tinyDb.putBoolean("recent_lock_enable", true)
                                binding.jalriVioSwitch.isChecked = true
                                // jalriVioCallback is called null-safely, so with no callback
                                // set only the preference and switch change.
                                ForegroundService.jalriVioCallback?.invoke(true)
                            } else {
                                // Turning off writes the preference and notifies the callback
                                // before unchecking the switch, the reverse of the enable order.
                                if (resumed) { AppHelper.logMarketEvent("M_magic_lock_recent_app", "M_magic_lock_recent_app_disable"); AppHelper.logP01MarketEvent("Setting_lock_recent_disable_99", "Setting_lock_recent_disable_99") }
                                tinyDb.putBoolean("recent_lock_enable", false)
                                ForegroundService.jalriVioCallback?.invoke(false)
                                binding.jalriVioSwitch.isChecked = false
                            }
                        }
                    } else {
                        // Without isPermissionSet the switch stays off, and JalriVioEnabler is
                        // handed to checkPermission instead.
                        binding.jalriVioSwitch.isChecked = false
                        AppLogger.log("checkCallbacks -> checkPermission 3")
                        viewModel.appState.permissionChecked = false
                        requestLockPermissions(JalriVioEnabler(this, binding))
                    }
                }
            }
            else -> {
                val fragment = target as PasswordSettings
                val currentTime = SystemClock.elapsedRealtime()
                // Same throttle as kind 0, but on the PasswordSettings fields; a click inside the
                // window is dropped.
                if (currentTime - fragment.lastCheckTime > fragment.checkIntervalMs) {
                    fragment.lastCheckTime = currentTime
                    withFragmentActivity(fragment, PatternNavigator(fragment))
                }
            }
        }
    }
}
