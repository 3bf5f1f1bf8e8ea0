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
import com.example.applocker.manager.service.ForegroundService
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.TinyDb

/**
 * Keep-alive alarm: every three minutes it checks that the lock service runs, and starts it again
 * when app locking is on but the service is gone.
 */
class AlarmReceiver : BroadcastReceiver(), KoinComponent {
    private val prefs: TinyDb by inject()

    private fun isServiceRunning(context: Context, c: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (c.name == service.service.className) {
                return true
            }
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            AppLogger.debug("AlarmReceiver onReceive")
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Keeps the CPU awake while the service check and start happen. It is released only in
            // the running branch.
            val wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "applocker:alarm")
            wakeLock.acquire(60_000L)
            if (isServiceRunning(context, ForegroundService::class.java)) {
                wakeLock.release()
                // Reschedules in 180000 ms (3 minutes) only while the service runs. The branch that
                // starts the service sets no new alarm; the service schedules it in onCreate.
                scheduleAlarm(context, System.currentTimeMillis() + 180000)
            } else if (prefs.getBoolean("appLockStatus")) {
                startLockService(context)
            }
        } catch (e: Exception) {
            AppLogger.debug("AlarmReceiver -> " + e.message)
        }
    }

    companion object {

        fun scheduleAlarm(context: Context?, triggerTime: Long) {
            val serviceIntent = Intent(context, AlarmReceiver::class.java)
            val serviceFlag = if (SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 with the same intent always yields the same PendingIntent, so each
            // call replaces the pending alarm instead of adding one.
            val servicePIntent = PendingIntent.getBroadcast(context, 0, serviceIntent, serviceFlag)
            servicePIntent?.let {
                try {
                    val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                        // Without exact-alarm permission, the inexact alarm may fire later.
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, it)
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, it)
                    }
                } catch (e: Exception) {
                    AppLogger.debug("AlarmReceiver scheduleAlarm -> " + e.message)
                }
            }
        }

        private fun startLockService(context: Context) {
            try {
                val lockService = Intent(context, ForegroundService::class.java)
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(lockService)
                } else {
                    context.startService(lockService)
                }
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, ForegroundService::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            } catch (exception: Exception) {
                AppLogger.debug("StartServiceException, " + exception.message)
            }
        }
    }
}
