package com.example.applocker.manager.broadCastReceiver

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
class KeepAliveReceiversTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs get() = GlobalContext.get().get<TinyDb>()

    @After
    fun tearDown() = stopKoin()

    private fun startedService() = shadowOf(context).nextStartedService?.component?.className

    @Test
    fun afterBootTheServiceStartsOnlyWhenTheSettingSaysSo() {
        prefs.putBoolean("appLockStatus", true)
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor(100)
        assertNull(startedService())
        prefs.putBoolean("bootComplete", true)
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor(100)
        assertEquals(ForegroundService::class.java.name, startedService())
    }

    @Test
    fun keepAliveAlarmRestartsTheStoppedService() {
        prefs.putBoolean("appLockStatus", true)
        AlarmReceiver.scheduleAlarm(context, System.currentTimeMillis() + 180_000)
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        alarm.operation!!.send()
        waitFor(100)
        assertEquals(ForegroundService::class.java.name, startedService())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
