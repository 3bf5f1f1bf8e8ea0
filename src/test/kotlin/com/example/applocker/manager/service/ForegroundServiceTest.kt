package com.example.applocker.manager.service

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.ads.config.Repository
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository get() = GlobalContext.get().get<Repository>()
    private lateinit var service: ServiceController<ForegroundService>
    private val locked = "com.example.mail"
    private val other = "com.example.notes"

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        ForegroundService.lastForegroundAppPackage = ""
        ForegroundService.isLockDelaySet = false
        ShadowSettings.setCanDrawOverlays(true)
        // The PIN as the create-lock screen stores it, and one locked app as the dashboard does.
        repository.tinyDb.apply {
            putString("pinCode", "1234"); putBoolean("isPin", true)
            putBoolean("isPasswordSet", true); putString("lockType", "pin")
        }
        runBlocking(Dispatchers.IO) {
            repository.addApp(locked, "Mail", "More", false)
            repository.addApp(other, "Notes", "More", false)
            repository.updateAppsStatus(locked, true)
        }
        service = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        service.destroy()
        stopKoin()
    }

    private fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views

    private fun resume(pkg: String) {
        val usage = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        settle()
    }

    /** The poller runs on a real Timer thread every 400 ms; lets it and the main looper run. */
    private fun settle(millis: Long = 1200) {
        repeat((millis / 100).toInt()) { Thread.sleep(100); waitFor(100) }
    }

    @Test
    fun lockedAppComingToFrontShowsTheLockAndOtherAppDoesNot() {
        resume(other)
        assertEquals(0, windows().size)
        resume(locked)
        assertEquals(1, windows().size)
        assertNotNull(windows()[0].findViewById(R.id.pin_lock_view))
    }
}
