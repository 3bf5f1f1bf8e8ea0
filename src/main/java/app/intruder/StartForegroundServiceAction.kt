/*
 * Does the same work as EnableForegroundServiceAction without the log line: starts
 * ForegroundService, through ServiceStarter on API 26 and up or startService below, then sets that
 * component enabled.
 */
package app.intruder

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.example.applocker.manager.service.ForegroundService
import lifecycle.observers.ServiceStarter

object StartForegroundServiceAction : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ServiceStarter.startForegroundService(act, Intent(act, ForegroundService::class.java))
        else
            act.startService(Intent(act, ForegroundService::class.java))
        val receiver = ComponentName(act, ForegroundService::class.java)
        val pm = act.packageManager
        // Enabling runs after the start request on every API level, and DONT_KILL_APP keeps the
        // process alive during the change.
        pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
