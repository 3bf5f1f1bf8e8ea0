/*
 * Restarts ForegroundService from an activity by stopping it and then starting it again. From
 * Android O on, the start goes through ContextCompat.startForegroundService, which lets the
 * service run while the app is in the background. The service must then call startForeground soon.
 * Older versions use a plain startService. Any exception is logged, not rethrown.
 */
package app.intruder

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.example.applocker.manager.service.ForegroundService
import logging.AppLogger

object ServiceRestartLambda : (Activity) -> Unit {
    override fun invoke(myActivity: Activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Stopping first makes the following start create a new service instance.
                myActivity.stopService(
                    Intent(
                        myActivity,
                        ForegroundService::class.java
                    )
                )
                ContextCompat.startForegroundService(
                    myActivity,
                    Intent(
                        myActivity,
                        ForegroundService::class.java
                    )
                )
            } else {
                // pre-oreo
                myActivity.stopService(
                    Intent(
                        myActivity,
                        ForegroundService::class.java
                    )
                )
                myActivity.startService(
                    Intent(
                        myActivity,
                        ForegroundService::class.java
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.logger.log("ServiceRestartLambda -> exception $e")
        }
    }
}
