/*
 * Keeps the lock service running through a repeating alarm. scheduleAlarm arms a wake-up broadcast
 * to this receiver, and onReceive checks whether ForegroundService is among the running services.
 * If the service is running, the next check is armed three minutes ahead. If it is not running and
 * the stored "appLockStatus" flag is on, the service is started and its component enabled. A
 * partial wake lock covers the check, and exceptions are logged rather than thrown.
 */
package com.example.applocker.manager.broadCastReceiver

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.PowerManager
import android.util.Log
import com.example.applocker.manager.service.ForegroundService
import logging.AppLogger as DebugLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.TinyDb

class AlarmReceiver: BroadcastReceiver(), KoinComponent {
    /**
     * Resolved through Koin on first use, so Koin must already be started when the first broadcast
     * arrives.
     */
    private val settings: TinyDb by inject()
    /**
     * Matches the fully qualified class name against each service that ActivityManager reports,
     * and returns true on the first match.
     */
    private   fun isServiceRunning(context: Context,c:Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (c.name == service.service.className) {
                return true
            }
        }
        return false
    }
    override fun onReceive(context: Context, intent: Intent) {
        var wakeLock: PowerManager.WakeLock? = null
        try {
            Log.d("mService", "onReceive: ")
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Keeps the CPU awake while the service check and start happen. It is released once
            // they are done.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "")
            // Taken without a timeout, so the finally block below is what guarantees the release.
            wakeLock.acquire()
            val isRunning = isServiceRunning(context, ForegroundService::class.java)
            if (isRunning) {
             wakeLock.release()
             // 180000 ms is three minutes. The alarm chain continues only from this branch, while
             // the service runs.
             scheduleAlarm(context, System.currentTimeMillis() + 180000)
            }else {
                // When the service is down and the flag is off, no new alarm is set here, so
                // checks stop until scheduleAlarm is called again.
                if (settings.getBoolean("appLockStatus")){
                    startLockService(context)
                }

            }
        } catch (e: IllegalArgumentException) {
            DebugLog.log("AlarmReceiver -> "+e.message)

        } catch (e: IllegalStateException) {
            DebugLog.log("AlarmReceiver -> "+e.message)

        } catch (e: RuntimeException) {
            DebugLog.log("AlarmReceiver -> "+e.message)

        } catch (e: Exception) {
            DebugLog.log("AlarmReceiver -> " + e.message)
        } finally {
            // The isHeld guard matters because the running branch has already released the lock,
            // and releasing a reference-counted lock that is not held throws.
            wakeLock?.let { if (it.isHeld) it.release() }
        }
    }

    companion object {

        /**
         * The same explicit intent and request code 0 give one PendingIntent identity, so each
         * call replaces the pending alarm rather than adding a second one.
         */
        fun scheduleAlarm(context: Context?, triggerTime: Long) {
            val serviceIntent = Intent(context, AlarmReceiver::class.java)
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is used
            // there and FLAG_UPDATE_CURRENT below that.
            val serviceFlag = if (SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val servicePIntent = PendingIntent.getBroadcast(context, 0, serviceIntent, serviceFlag)
            servicePIntent?.let {
                try {
                    val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    if (SDK_INT >= Build.VERSION_CODES.S) {
                        // If exact alarms are not permitted, the inexact variant is used, and the
                        // broadcast may arrive later than triggerTime.
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerTime,
                                servicePIntent
                            )
                        } else {
                          alarmManager.setAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerTime,
                                servicePIntent
                            )
                        }
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, servicePIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * From Android O a background start has to use startForegroundService, which requires the
         * service to call startForeground shortly after it starts.
         */
        private fun startLockService(context: Context) {
            try {

                val lockService = Intent(context, ForegroundService::class.java)

                if (SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(lockService)
                } else {
                    context.startService(lockService)
                }
                // Marks the service component enabled. DONT_KILL_APP keeps the app process alive
                // while the setting changes.
                val receiver = ComponentName(context,  ForegroundService::class.java )
                context.packageManager.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP)
            } catch (exception: Exception) {
                DebugLog.log("StartServiceException, " + exception.message)
            }
        }
    }
}
