/*
 * Starts ForegroundService from the given Activity and then marks that service component enabled
 * in the package manager, logging the call first. On API 26 and up the start goes through
 * ServiceStarter.startForegroundService; older versions use a plain startService call.
 */
package app.intruder

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.logging.AppLogger
import com.example.applocker.manager.service.ForegroundService
import lifecycle.observers.ServiceStarter

object EnableForegroundServiceAction : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        AppLogger.log("isServiceRestarting BaseFunctionsFragment startService")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ServiceStarter.startForegroundService(act, Intent(act, ForegroundService::class.java))
        else
            act.startService(Intent(act, ForegroundService::class.java))
        val receiver = ComponentName(act, ForegroundService::class.java)
        val pm = act.packageManager

        // DONT_KILL_APP asks the system not to kill the app process while the component's enabled
        // state changes.
        pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
