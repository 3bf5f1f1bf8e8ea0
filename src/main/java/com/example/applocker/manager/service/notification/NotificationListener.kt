/*
 * Hides notifications from apps marked as locked and posts a replacement notice in their place.
 * onCreate starts observing the app list from the repository's DAO and keeps the latest emission
 * in allApps; onDestroy stops the coroutines and detaches that observer. Each posted notification
 * launches an IO coroutine. If the appLockStatus preference is on, that coroutine scans a copy of
 * the list for an entry whose package matches the sender. When that entry is locked, it cancels
 * the original and calls showLockNotification with the app's icon, an id derived from the entry
 * and the original content intent.
 */
package com.example.applocker.manager.service.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import logging.AppLogger

import org.koin.android.ext.android.get

import app.ads.config.Repository

class NotificationListener : NotificationListenerService() {
    /**
     * Resolved through Koin when the service is constructed; supplies both the DAO and the
     * preferences used below.
     */
    private val settings: Repository = get()
    /**
     * Volatile because the observer writes this on the main thread while IO coroutines read it.
     */
    @Volatile
    private var allApps: ArrayList<Apps>? = null
    private val channelId = "app.notification"
    private val channelName = "Background Service"
    /**
     * Holds only the most recently launched coroutine; onDestroy also cancels the whole scope,
     * which reaches every earlier one.
     */
    private var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * observeForever has no lifecycle owner, so this closure keeps the LiveData and observer
     * together for onDestroy to detach them by hand.
     */
    private var removeAppsObserver: (() -> Unit)? = null


    override fun onCreate() {
        super.onCreate()
        AppLogger.log("notification_broadcast->onCreate")

        // An empty list until the first emission, so notifications posted before then match
        // nothing.
        allApps = ArrayList<Apps>()

        val observer = Observer<List<Apps>> { item ->

            allApps = ArrayList(item)

        }
        val hiddenApps = settings.dao.observeHiddenImages()
        hiddenApps.observeForever(observer)
        removeAppsObserver = { hiddenApps.removeObserver(observer) }
    }

    override fun onDestroy() {
        AppLogger.log("notification_broadcast->onDestroy")
        super.onDestroy()
        job?.cancel()
        scope.cancel()
        removeAppsObserver?.invoke()
        removeAppsObserver = null
    }


    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // Every posted notification gets its own coroutine on the IO dispatcher.
        job = scope.launch {
            try {
                AppLogger.log("onNotificationPosted -> working 1 ${sbn?.key} thread: $this")
                // With the flag off, nothing is scanned and the original notification stays.
                if (settings.preferences.getBoolean("appLockStatus")) {
                    val snapshot = allApps
                    if (snapshot != null) {
                        // Iterate over a copy so the observer can replace allApps meanwhile
                        ArrayList(snapshot).let { itList ->
                            for (item in itList) {
                                // Once the scope is cancelled, the scan stops at the next item
                                // instead of finishing the list.
                                if (isActive) {
                                    AppLogger.log("onNotificationPosted -> working 2 ${sbn?.key} thread: $this")

                                    if (item.packageName == sbn?.packageName) {
                                        if (item.isLocked) {
                                            cancelNotification(sbn!!.key)
                                            val id = item.id
                                            try {
                                                val ai = packageManager.getApplicationIcon(sbn.packageName)
                                                // The icon drawable is rendered to a 94 by 94 bitmap
                                                // for the large icon.
                                                val b: Bitmap = ai.toBitmap(94, 94, null)
                                                val a = Bitmap.createScaledBitmap(b, 94, 94, true)
                                                val pendingIntent = sbn.notification.contentIntent
                                                // The id is the entry id times 1000, for example 3
                                                // gives 3000, so later notices from the same app
                                                // replace the earlier one.
                                                showLockNotification(this@NotificationListener, a, id * 1000, item, pendingIntent)
                                            } catch (ex: Exception) {
                                                // The original is already cancelled at this point,
                                                // so a failure here only logs and leaves no notice.
                                                AppLogger.log("onNotificationPosted lock notification exception: ${ex.toString()}")
                                            }
                                        }
                                    }

                                } else {
                                    return@launch
                                }
                            }
                        }
                    }

                }
            } catch (ex: Exception) {
                AppLogger.log("onNotificationPosted exception: ${ex.toString()}")
            }
        }
    }

    /**
     * Builds a low-priority, auto-cancelling notice that reuses the hidden notification's content
     * intent, so tapping it opens what the original would have opened.
     */
    fun showLockNotification(service: NotificationListener, icon: Bitmap, notificationId: Int, item: Apps, pendingIntent: PendingIntent?) {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        try {
            val builder = NotificationCompat.Builder(service, channelId)
            builder.setSmallIcon(R.drawable.green_lock)
            builder.setLargeIcon(icon)
            builder.setContentIntent(pendingIntent)
            builder.color = android.graphics.Color.parseColor("#FBB308")
            // This resource colour is the one that takes effect, since it is assigned after the
            // parsed one.
            builder.color = ContextCompat.getColor(service, R.color.blue)
            builder.setTicker("Notification Locked")
            builder.setAutoCancel(true)
            builder.setPriority(NotificationCompat.PRIORITY_LOW)

            // Runs on every call; creating a channel whose id already exists keeps that channel's
            // original importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(channelId, channelName, importance)
                channel.enableVibration(true)
                nm.createNotificationChannel(channel)
                builder.setChannelId(channelId)
            }
            builder.setContentTitle(item.name.toString())
            builder.setContentText("Notification for ${item.name} is Locked")

            nm.notify(notificationId, builder.build())
        } catch (ex: Exception) {
            // Any failure while building or posting is dropped silently.
            return
        }
    }
}
