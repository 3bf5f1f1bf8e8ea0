package com.example.applocker.ui.settings

class PermissionGrantedHandler(
    private val fragment: MainSettingFragment
) : (Boolean) -> Unit {
    /**
     * Sets both flags, turns the switch on and starts the service regardless of granted.
     */
    override fun invoke(granted: Boolean) {
        fragment.tinyDb.putBoolean("isPermissionSet", true)
        fragment.tinyDb.putBoolean("newPackageLock", true)
        fragment.binding?.lockNewAppSwitch?.isChecked = true
        fragment.startLockService()
    }
}
