package com.example.applocker.manager.service

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.biometrics.BiometricManager
import android.media.AudioManager
import android.net.Uri
import android.Manifest
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.ads.config.Repository
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.launchApp
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.locker.createlock.typePin
import com.example.applocker.ui.settings.openSettings
import com.example.applocker.ui.locker.otherAppsLock.LockScreenHelper
import com.example.applocker.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository get() = GlobalContext.get().get<Repository>()
    private lateinit var service: ServiceController<ForegroundService>
    private val locked = "com.example.mail"
    private val other = "com.example.notes"

    @Before
    fun setUp() {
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

    /** The overlay windows the service shows (an activity's own window is none of them). */
    private fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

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

    private fun type(window: View, pin: String) {
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
        pin.forEach { window.findViewById<View>(keys[it - '0']).performClick() }
        waitFor(100)
    }

    @Test
    fun wrongPinKeepsTheLockAndCountsRightPinDismissesIt() {
        resume(locked)
        val window = windows().single()
        type(window, "9999")
        assertEquals(listOf(window), windows())
        assertEquals(context.getString(R.string.incorrect_pin), window.findViewById<TextView>(R.id.pin_status_text).text)
        assertEquals(1, repository.appOpenAdManager!!.lockAttempts)
        type(window, "1234")
        assertEquals(0, windows().size)
    }

    @Test
    fun newPackageInstalledOffersTheLockAndAcceptingStoresIt() {
        repository.tinyDb.putBoolean("newPackageLock", true)
        val pkg = "com.example.chat"
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Chat" }
        })
        shadowOf(context.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.GREEN))
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")).putExtra(Intent.EXTRA_UID, 10100))
        waitFor(100)
        val prompt = windows().single()
        assertEquals("Chat", prompt.findViewById<TextView>(R.id.other_app_name).text)
        prompt.findViewById<View>(R.id.lock_app_btn).performClick()
        settle(500)
        assertEquals(0, windows().size)
        val stored = runBlocking(Dispatchers.IO) { repository.dao.getAllApps() }.single { it.packageName == pkg }
        assertTrue(stored.isLocked)

        // Uninstalled and installed again, it is offered again.
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$pkg")).putExtra(Intent.EXTRA_UID, 10100))
        settle(500)
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")).putExtra(Intent.EXTRA_UID, 10100))
        waitFor(100)
        assertEquals("Chat", windows().single().findViewById<TextView>(R.id.other_app_name).text)
    }

    @Test
    fun settingsAppIsLockedByTheFullScreenLockActivity() {
        runBlocking(Dispatchers.IO) {
            repository.addApp("com.android.settings", "Settings", "Recommended", false)
            repository.updateAppsStatus("com.android.settings", true)
        }
        settle(300)
        resume("com.android.settings")
        assertEquals(0, windows().size)
        val started = shadowOf(context).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("settings", false))
    }

    @Test
    fun pastTheLimitsInputIsRefusedForTheLockoutAndTheAlertSounds() {
        val alert = Uri.parse("content://media/alarm/1")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, alert), ShadowMediaPlayer.MediaInfo(5000, 0))
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        repository.tinyDb.apply {
            putString("lockLimit", "3"); putString("audioLimit", "2")
            putBoolean("audibleAlert", true); putString("ringtoneUri", alert.toString())
        }
        resume(locked)
        val window = windows().single()
        val popup = repository.appOpenAdManager!!
        type(window, "9999")
        assertNull(popup.mediaPlayer)
        type(window, "9999")
        assertTrue(popup.mediaPlayer!!.isPlaying)
        type(window, "9999")
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.loadingContainer).visibility)
        assertFalse(window.findViewById<View>(R.id.btn1).isClickable)
        waitFor(15_500)
        assertTrue(window.findViewById<View>(R.id.btn1).isClickable)
        type(window, "1234")
        assertEquals(0, windows().size)
    }

    @Test
    fun unlockedAppIsNotLockedAgainWithinTheLockDelay() {
        repository.tinyDb.putString("lockDelay", "1 minute")
        resume(locked)
        type(windows().single(), "1234")
        resume(other)
        resume(locked)
        assertEquals(0, windows().size)
        waitFor(60_000)
        resume(other)
        resume(locked)
        assertEquals(1, windows().size)
    }

    @Test
    fun screenOffClosesTheLockAndScreenOnBringsItBack() {
        resume(locked)
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        settle(500)
        assertEquals(0, windows().size)
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        settle(500)
        assertEquals(1, windows().size)
    }

    @Test
    fun fingerprintUnlocksTheLockWhenTurnedOn() {
        repository.tinyDb.putBoolean("fingerprint", true)
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(Context.BIOMETRIC_SERVICE)).apply {
            setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        resume(locked)
        val lock = windows().single()
        // The window starts its helper activity, which asks for the fingerprint.
        val helper = shadowOf(context).nextStartedActivity
        assertEquals(LockScreenHelper::class.java.name, helper.component!!.className)
        Robolectric.buildActivity(LockScreenHelper::class.java, helper).setup()
        waitFor(500)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor(500)
        assertFalse(lock in windows())
    }

    /**
     * A returning user turns on "Lock recent apps screen" in settings: the recent-apps button then brings
     * up the lock window, the home key closes it, and so does the right PIN.
     */
    @Test
    fun recentAppsButtonShowsTheLockOnceTurnedOnInSettings() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        repository.tinyDb.apply {
            putBoolean("isFirstLaunchAlreadyDone", true); putBoolean("isPermissionSet", true)
            putString("lockInit", "pizza"); putBoolean("isQuestionnaire", true); putBoolean("isSpotLightShown", true)
        }
        waitFor(1000) // MainActivity ignores resumes in its first 500 ms after boot
        val app = launchApp()
        waitFor(1000)
        val ownLock = shadowOf(app.get()).nextStartedActivity
        app.pause()
        Robolectric.buildActivity(LockScreenActivity::class.java, ownLock).setup().apply { get().typePin("1234") }.pause().stop().destroy()
        app.resume()
        app.get().openSettings()
        app.get().findViewById<View>(R.id.itemE).performClick()
        assertTrue(repository.tinyDb.getBoolean("recent_lock_enable"))

        fun press(reason: String): List<View> {
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason))
            waitFor(500)
            return windows()
        }
        assertNotNull(press("recentapps").single().findViewById(R.id.pin_lock_view))
        assertEquals(emptyList<View>(), press("homekey"))
        type(press("recentapps").single(), "1234")
        assertEquals(emptyList<View>(), press("other"))
    }
}
