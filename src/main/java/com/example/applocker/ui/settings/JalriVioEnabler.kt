/*
 * Ignores its Boolean argument and always sets "isPermissionSet" and "recent_lock_enable" to true.
 * It checks jalriVioSwitch, passes true to ForegroundService.jalriVioCallback if one is set, then
 * starts the lock service.
 */
package com.example.applocker.ui.settings

import com.example.applocker.manager.service.ForegroundService
import app.ui.binding.SettingsBinding

class JalriVioEnabler(
    private val fragment: MainSettingFragment,
    private val binding: SettingsBinding
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        fragment.tinyDb.putBoolean("isPermissionSet", true)
        fragment.tinyDb.putBoolean("recent_lock_enable", true)
        binding.jalriVioSwitch.isChecked = true
        ForegroundService.jalriVioCallback?.invoke(true)
        fragment.startLockService()
    }
}
