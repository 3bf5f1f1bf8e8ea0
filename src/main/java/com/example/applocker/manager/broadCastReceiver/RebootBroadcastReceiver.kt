/*
 * Restarts the locking machinery after boot. On ACTION_BOOT_COMPLETED it first arms the
 * AlarmReceiver check three minutes ahead. It then starts ForegroundService directly, but only if
 * the stored "bootComplete" and "appLockStatus" flags are both set and the service is not already
 * running. Other actions do nothing, and exceptions are logged instead of thrown.
 */
package com.example.applocker.manager.broadCastReceiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.RemoteException
import com.example.applocker.manager.service.ForegroundService
import logging.AppLogger as DebugLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.TinyDb

class RebootBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    /** Resolved on first use: Robolectric builds manifest receivers before the application starts Koin. */
    val prefs: TinyDb by inject()

    private val alarmReceiver = AlarmReceiver()

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            //this will only be called when device has fully booted
            if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
                // 180000 ms, the same three-minute delay that AlarmReceiver uses between checks.
                val delayMillis = 180000
                val triggerTime = (System.currentTimeMillis() + delayMillis)
                // Scheduled before the flag checks, so the alarm chain resumes even when the
                // direct start below is skipped.
                AlarmReceiver.scheduleAlarm(context, triggerTime)

                DebugLog.log("ContentValues onReceive: boot completed")
                if (!prefs.getBoolean("bootComplete")) {
                    return
                }

                val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Uses the same class-name match as AlarmReceiver.isServiceRunning. It returns
                // early to avoid a second start request.
                val isRunning = manager.getRunningServices(Int.MAX_VALUE)
                    .any { ForegroundService::class.java.name == it.service.className }
                if (isRunning) {
                    return
                }
                if (!prefs.getBoolean("appLockStatus")) {
                    return
                }
                DebugLog.log("ContentValues onReceive: App service called");
                // Android O and later require startForegroundService for a start from the
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.startForegroundService(
                            Intent(
                                context,
                                ForegroundService::class.java
                            )
                        )

                } else {
                    context?.startService(
                            Intent(
                                context,
                                ForegroundService::class.java
                            )
                        )
                }

            }
        } catch (e: RemoteException) {
            DebugLog.log("ContentValues onReceive: service start failed: $e")
        } catch (w: RuntimeException) {
            DebugLog.log("ContentValues onReceive: service start failed: $w")
        } catch (e: Exception) {
            DebugLog.log("ContentValues onReceive: service start failed: $e")
        }
    }

}
