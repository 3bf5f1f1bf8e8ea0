package com.example.applocker.manager.broadCastReceiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.applocker.manager.service.ForegroundService
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.TinyDb

/**
 * After boot, restarts the keep-alive alarm and, when "bootComplete" (start after reboot) and
 * "appLockStatus" are on, the lock service.
 */
class RebootBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    private val prefs: TinyDb by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || Intent.ACTION_BOOT_COMPLETED != intent?.action) return
        try {
            // Scheduled before the "bootComplete" check, so the alarm chain starts even when boot
            // start is disabled.
            AlarmReceiver.scheduleAlarm(context, System.currentTimeMillis() + 180000)
            AppLogger.debug("RebootBroadcastReceiver: boot completed")
            if (!prefs.getBoolean("bootComplete")) return
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val isRunning = manager.getRunningServices(Int.MAX_VALUE)
                .any { ForegroundService::class.java.name == it.service.className }
            if (isRunning || !prefs.getBoolean("appLockStatus")) return
            val service = Intent(context, ForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service)
            } else {
                context.startService(service)
            }
        } catch (e: Exception) {
            AppLogger.debug("RebootBroadcastReceiver -> " + e.message)
        }
    }
}
