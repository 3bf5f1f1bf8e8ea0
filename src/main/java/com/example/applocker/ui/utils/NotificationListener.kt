/*
 * Hides the notifications of locked apps. Each posted notification launches a coroutine on the
 * Default dispatcher. The coroutine checks the "appLockStatus" entitlement and scans a snapshot of
 * appList for an entry with the same package. If that entry is locked, it cancels the original and
 * posts a replacement on its own channel, carrying the app icon and the original content intent.
 * onCreate sets up the job, the list and a forever observer on the status LiveData, and onDestroy
 * undoes all three.
 */
package com.example.applocker.ui.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.DebugLog
import org.koin.android.ext.android.get
import state.AdStateHolder
import store.AppListObserver

class NotificationListener : NotificationListenerService() {

    private var appList: ArrayList<Apps>? = null
    /**
     * Fetched from Koin while the service instance is constructed, so Koin must be started before
     * the system creates this listener.
     */
    private val settings: AdStateHolder = get()
    /**
     * The Default dispatcher keeps icon decoding off the main thread. Cancelling the scope in
     * onDestroy stops any coroutine still running.
     */
    val scope:CoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Stores the removal so that onDestroy can detach the exact observer registered in onCreate.
     * observeForever has no lifecycle that would detach it on its own.
     */
    private var removeAppListObserver: (() -> Unit)? = null


    override
    fun onCreate() {
        super.onCreate()
        DebugLog.log("notification_broadcast->onCreate")
        postJob = Job()


        appList = arrayListOf()

        val appListObserver = AppListObserver(this)
        val statusLiveData = settings.status.liveData()
        statusLiveData.observeForever(appListObserver)
        removeAppListObserver = { statusLiveData.removeObserver(appListObserver) }


    }

    override fun onDestroy() {
        DebugLog.log("notification_broadcast->onDestroy")
        removeAppListObserver?.invoke()
        removeAppListObserver = null
        super.onDestroy()
        postJob?.cancel()
        scope.cancel()
    }

    private val NAME = "Background Service"

    private val CHANNEL_ID = "app.notification"

    /**
     * Holds only the most recently launched job, because each posted notification overwrites it.
     * Earlier jobs are ended by scope.cancel in onDestroy.
     */
    var postJob: Job? = null

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        postJob = scope.launch {
            try {
                DebugLog.log("onNotificationPosted -> working 1 " + sbn?.key + " thread: " + this)
                if (!settings.entitlements.isEnabled("appLockStatus")){
                    return@launch
                }
                val filteredApps = ArrayList<Apps>()
                // Copied so the loop works on a fixed snapshot even if appList is reassigned
                // meanwhile.
                appList?.let {
                    filteredApps.addAll(it)
                }
                filteredApps.forEach { apps ->
                    if (!isActive){
                        return@launch
                    }
                    DebugLog.log("onNotificationPosted -> working 2 " + sbn?.key + " thread: " + this)
                    if (apps.packageName == sbn?.packageName) {

                        if (apps.isLocked) {
                            // Removes the original from the status bar before the replacement is
                            // posted.
                            this@NotificationListener.cancelNotification(sbn!!.key)//cancel

                            val notificationId: Int = apps.id
                            try {

                                val apk = packageManager.getApplicationIcon(sbn.packageName)
                                // Renders the app's launcher icon at 94 by 94 pixels for use as
                                // the large icon.
                                val bitmapdrawable = apk.toBitmap(94, 94, null)

                                val icon: Bitmap =
                                    Bitmap.createScaledBitmap(bitmapdrawable, 94, 94, true)

                                showNotification(
                                    this@NotificationListener,
                                    this@NotificationListener,
                                    icon,
                                    (notificationId * 1000),
                                    apps,
                                    sbn.notification.contentIntent
                                )

                            } catch (er:Exception) {
                                DebugLog.log("onNotificationPosted replacement exception: " + er.message)
                            }
                        }

                    }


                }

            } catch (exception:Exception) {
                DebugLog.log("onNotificationPosted exception: " + exception.message)
            }
        }
    }

    companion object {
        /**
         * At the call site both listener parameters receive the same instance. One supplies the
         * system service and the channel fields, and the other supplies the builder's context.
         */
        fun showNotification(
            notificationListener: NotificationListener,
            context: NotificationListener,
            icon: Bitmap,
            notificationId: Int,
            apps: Apps,
            intent: PendingIntent?
        ) {
            val manager =
                notificationListener.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {

                // PRIORITY_LOW governs only devices below Android O. From O the channel's
                // IMPORTANCE_HIGH applies instead.
                val notificationBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(context, notificationListener.CHANNEL_ID)
                        .setSmallIcon(R.drawable.green_lock)
                        .setLargeIcon(icon)
                        .setContentIntent(intent)
                        .setColor(Color.parseColor("#FBB308"))
                        .setColor(ContextCompat.getColor(context, R.color.blue))
                        .setTicker("Notification Locked")
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_LOW)


                // Creating a channel whose id already exists leaves its importance unchanged, so
                // repeating this on every notification is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        notificationListener.CHANNEL_ID,
                        notificationListener.NAME,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationChannel.enableVibration(true)

                    manager.createNotificationChannel(notificationChannel)
                    notificationBuilder.setChannelId(notificationListener.CHANNEL_ID)
                }

                notificationBuilder
                    .setContentTitle(apps.name.toString())
                    .setContentText("Notification for ${apps.name} is Locked")
                // Posting under an id already shown replaces that notification instead of adding
                // another.
                manager.notify(
                    notificationId,
                    notificationBuilder.build()
                )


            } catch (e: Exception) {

            }
        }
    }


}
