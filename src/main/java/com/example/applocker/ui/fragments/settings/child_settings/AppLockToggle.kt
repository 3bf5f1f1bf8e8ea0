/*
 * Applies an on or off choice for the app lock to a given activity. It starts or stops the lock's
 * foreground service and stores the choice under "appLockStatus", which Settings reads back to set
 * its status switch.
 */
package com.example.applocker.ui.fragments.settings.child_settings

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.example.applocker.ui.utils.lockscreen_utils.ForegroundService

class AppLockToggle(val enabled: Boolean, val settings: Settings) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        try {

            val foregroundServiceIntent = Intent(activity, ForegroundService::class.java)

            if (enabled) {
                activity.startService(foregroundServiceIntent)

                settings.preferences().putBoolean("appLockStatus", true)

                val componentName = ComponentName(activity, ForegroundService::class.java)

                // DONT_KILL_APP keeps the app's process running while the service component is
                // marked enabled. The disable branch leaves this component setting as it is.
                activity.packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            } else {
                activity.stopService(foregroundServiceIntent)

                settings.preferences().putBoolean("appLockStatus", false)
            }

        } catch (e: Exception) {
        }
    }

}
