package com.example.applocker.manager.service.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.ads.config.Repository
import com.example.applocker.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun notificationOfAppWithHiddenNotificationsIsReplacedByTheLockNotice() {
        val repository = GlobalContext.get().get<Repository>()
        repository.tinyDb.putBoolean("appLockStatus", true)
        for (pkg in listOf("com.example.mail", "com.example.notes")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg }
            })
            shadowOf(context.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
        }
        // As the dashboard stores it: the app locked, then its notifications locked.
        runBlocking(Dispatchers.IO) {
            repository.addApp("com.example.mail", "Mail", "More", false)
            repository.updateAppsStatus("com.example.mail", true)
            repository.dao.setAppLocked("com.example.mail", true)
        }
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        repeat(10) { Thread.sleep(50); waitFor(50) }

        val open = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val message = Notification.Builder(context, "c").setContentTitle("New mail").setContentIntent(open).build()
        shadowOf(listener).addActiveNotification("com.example.mail", 7, message)
        shadowOf(listener).addActiveNotification("com.example.notes", 8, message)
        listener.activeNotifications.forEach { listener.onNotificationPosted(it) }
        repeat(10) { Thread.sleep(50); waitFor(50) }

        assertEquals(listOf("com.example.notes"), listener.activeNotifications.map { it.packageName })
        val shown = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("Notification for Mail is Locked"), shown.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })

        // A notification with no content intent is replaced too.
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.cancelAll()
        val bare = Notification.Builder(context, "c").setContentTitle("Newer mail").build()
        val key = shadowOf(listener).addActiveNotification("com.example.mail", 9, bare)
        listener.onNotificationPosted(listener.activeNotifications.single { it.key == key })
        repeat(10) { Thread.sleep(50); waitFor(50) }
        assertEquals(listOf("com.example.notes"), listener.activeNotifications.map { it.packageName })
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }
}
