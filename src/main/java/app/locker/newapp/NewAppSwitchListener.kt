/*
 * Saves the new app lock switch's state as the "newPackageLock" boolean in the repository's
 * tinyDb, logging an enable or disable market event first.
 */
package app.locker.newapp

import android.widget.CompoundButton

import app.dialogs.AppHelper
import logging.AppLogger

/**
 * Listener for the new app lock switch in the new app window.
 */
class NewAppSwitchListener(private val window: NewAppWindow) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        AppLogger.logger.log("checkCallbacks -> checkPermission44 $isChecked")
        // Each toggle writes at once, so the stored value follows the last switch position.
        if (isChecked) {
            AppHelper.logMarketEvent("M_new_app_window_dialog_enable","M_new_app_window_dialog_enable")
            window.repositoryLazy.value?.tinyDb?.putBoolean("newPackageLock", true)
        } else {
            AppHelper.logMarketEvent("M_new_app_window_dialog_disable","M_new_app_window_dialog_disable")
            window.repositoryLazy.value?.tinyDb?.putBoolean("newPackageLock", false)
        }
    }
}
