/*
 * Handles the lock-new-apps switch: when the isPermissionSet preference is true, it stores the
 * switch state as newPackageLock, rate-limited by the fragment's lastCheckTime and
 * checkIntervalMs; otherwise it forces the switch off and requests lock permissions with a
 * PermissionGrantedHandler.
 */
package app.settings

import android.os.SystemClock
import android.widget.CompoundButton
import app.dialogs.AppHelper
import logging.AppLogger
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.PermissionGrantedHandler

class PermissionSwitchListener(private val fragment: MainSettingFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(fragment) {
            AppLogger.log("checkCallbacks -> checkPermission44 $isChecked")
            if (tinyDb.getBoolean("isPermissionSet")) {
                val currentTime = SystemClock.elapsedRealtime()
                // A change is acted on only when more than checkIntervalMs has passed since the
                // last accepted one; e.g. with lastCheckTime 10000 and an interval of 1000, a
                // change at 10800 stores nothing, while one at 11001 is accepted and moves
                // lastCheckTime to 11001.
                if (currentTime - lastCheckTime > checkIntervalMs) {
                    lastCheckTime = currentTime
                    AppHelper.logDesignEvent("D_se_lock_new_app", "D_se_lock_new_app")
                    if (isChecked) {
                        // Market events are logged only while the fragment is resumed; the
                        // preference is written either way.
                        if (resumed) { AppHelper.logMarketEvent("M_magic_lock_new_app", "M_magic_lock_new_app_enable"); AppHelper.logP01MarketEvent("Setting_lock_new_app_enable_99", "Setting_lock_new_app_enable_99") }
                        tinyDb.putBoolean("newPackageLock", true)
                    } else {
                        if (resumed) { AppHelper.logMarketEvent("M_magic_lock_new_app", "M_magic_lock_new_app_disable"); AppHelper.logP01MarketEvent("Setting_lock_new_app_disable_99", "Setting_lock_new_app_disable_99") }
                        tinyDb.putBoolean("newPackageLock", false)
                    }
                }
            } else {
                binding?.lockNewAppSwitch?.isChecked = false
                AppLogger.log("checkCallbacks -> checkPermission 3")
                viewModel.appState.permissionChecked = false
                requestLockPermissions(PermissionGrantedHandler(this))
            }
        }
    }
}
