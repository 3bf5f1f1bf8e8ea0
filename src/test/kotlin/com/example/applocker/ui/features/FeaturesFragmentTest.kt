package com.example.applocker.ui.features

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Process
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.config.Repository
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.locker.createlock.typePin
import com.example.applocker.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
class FeaturesFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository get() = GlobalContext.get().get<Repository>()
    private var service: ServiceController<ForegroundService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        stopKoin()
    }

    /** First start with PIN 1234, then the dashboard's "See all", then the given row of the hub. */
    private fun openFeature(row: Int? = null): Activity {
        val activity = startAndSetPin("1234").get()
        activity.findViewById<View>(R.id.seeAllBtn).performClick()
        waitFor(1500)
        if (row != null) {
            activity.findViewById<View>(row).performClick()
            waitFor(1500)
        }
        return activity
    }

    /** The lock service runs with [pkg] added (and locked); returns the overlay windows once [pkg] comes to the front. */
    private fun bringToFront(pkg: String, locked: Boolean = true): List<View> {
        if (service == null) {
            ForegroundService.lastForegroundAppPackage = ""
            ShadowSettings.setCanDrawOverlays(true)
            service = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1)
        }
        runBlocking(Dispatchers.IO) {
            repository.addApp(pkg, pkg, "More", false)
            if (locked) repository.updateAppsStatus(pkg, true)
        }
        val usage = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        // The service polls on a real timer thread every 400 ms.
        repeat(12) { Thread.sleep(100); waitFor(100) }
        return Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
    }

    @Test
    fun seeAllOpensTheHubAndEachRowOpensItsScreen() {
        val activity = openFeature()
        assertEquals(R.id.featuresFragment, activity.destination())
        val rows = mapOf(
            R.id.cl_lock_themes to R.id.cyteNix, R.id.cl_intruder to R.id.intruderSelfie,
            R.id.cl_lock_animation to R.id.lockAnimations, R.id.cl_lock_message to R.id.customizeLockMessageScreen,
            R.id.icon_disguise_btn to R.id.iconDisguiseFragment, R.id.cl_fake_error to R.id.fakeErrorMessage,
            R.id.appScreenBtn to R.id.appScreenSettings, R.id.audible_btn to R.id.melveRex,
            R.id.cl_protected to R.id.vaultFragment,
        )
        val opened = rows.keys.associateWith { row ->
            activity.findViewById<View>(row).performClick()
            waitFor(1500)
            activity.destination().also {
                ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                    .navController.popBackStack()
                waitFor(1000)
            }
        }
        assertEquals(rows, opened)
        activity.findViewById<View>(R.id.back_btn).performClick()
        waitFor(1500)
        assertEquals(R.id.dashboard, activity.destination())
    }

    @Test
    fun fakeErrorTurnedOnShowsTheFakeErrorBeforeTheLock() {
        val activity = openFeature(R.id.cl_fake_error)
        activity.findViewById<View>(R.id.sc_generic_switch).performClick()
        assertTrue(TinyDb(activity).getBoolean("fakeError"))
        assertTrue(activity.findViewById<View>(R.id.animationView).isShown)

        val window = bringToFront("com.example.mail").single()
        assertTrue(window.findViewById<View>(R.id.contentLayout).isShown)
        assertEquals(activity.getString(R.string.lock_fake_error_text), window.findViewById<TextView>(R.id.messageText).text)
        // A long press on its OK button reveals the lock, which the PIN opens.
        window.findViewById<View>(R.id.actionLayout).performLongClick()
        waitFor(500)
        assertFalse(window.findViewById<View>(R.id.contentLayout).isShown)
        window.typePin("1234")
        assertEquals(emptyList<View>(), bringToFront("com.example.notes", locked = false))
    }

    @Test
    fun disguiseChoiceSwitchesTheLauncherAliasAndNotifies() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = openFeature(R.id.icon_disguise_btn)
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.textView).performClick()
        waitFor(500)

        val pm = activity.packageManager
        fun state(name: String) = pm.getComponentEnabledSetting(ComponentName(activity, name))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("com.example.applocker.MainActivityAlias1"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("com.example.applocker.ui.activity.MainActivity"))
        assertEquals(1, TinyDb(activity).getInt("disguise_icon_alias_position"))
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(1001)
        assertEquals(activity.getString(R.string.your_app_has_been_disguised_as, "Compass"),
            posted.extras.getCharSequence("android.text").toString())
        assertEquals(activity.getString(R.string.applied), activity.findViewById<TextView>(R.id.textView).text)
    }

    @Test
    fun lockMessageAppliedShowsOnTheOverlayLock() {
        val activity = openFeature(R.id.cl_lock_message)
        activity.findViewById<View>(R.id.sc_generic_switch).performClick()
        activity.findViewById<EditText>(R.id.etMessage).setText("Hands off, this is mine")
        activity.findViewById<View>(R.id.applyBtn).performClick()
        waitFor(1500)
        assertEquals(R.id.featuresFragment, activity.destination())

        val window = bringToFront("com.example.mail").single()
        val message = window.findViewById<TextView>(R.id.tvlockScreenMessage)
        assertTrue(message.isShown)
        assertEquals("Hands off, this is mine", message.text.toString())
    }

    @Test
    fun screenControlLeavesNoBrightnessForTheNextApp() {
        runBlocking(Dispatchers.IO) {
            repository.addApp("com.example.video", "Video", "More", false)
            repository.addApp("com.example.maps", "Maps", "More", false)
            // As the screen-control dialog's OK stores them: bright and kept on; landscape only.
            repository.dao.updateAppFlags("com.example.video", true, true, true, 50, false, 0)
            repository.dao.updateAppFlags("com.example.maps", true, false, false, 0, true, 4)
        }
        fun overlay(windows: List<View>) = windows.single().layoutParams as WindowManager.LayoutParams
        val video = overlay(bringToFront("com.example.video", locked = false))
        assertEquals(0.5f, video.screenBrightness)
        assertEquals(emptyList<View>(), bringToFront("com.example.notes", locked = false))
        val maps = bringToFront("com.example.maps", locked = false).single()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, overlay(listOf(maps)).screenOrientation)
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, overlay(listOf(maps)).screenBrightness)
        assertFalse(maps.keepScreenOn)
    }

    @Test
    fun screenControlKeepScreenOnAloneIsStoredForTheApp() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        runBlocking(Dispatchers.IO) { repository.addApp("com.example.video", "Video", "More", false) }
        val activity = openFeature(R.id.appScreenBtn)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.app_name).text == "Video" }.performClick()
        waitFor(1000)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.keep_screen_on_btn).performClick()
        dialog.findViewById<View>(R.id.ok_btn).performClick()
        waitFor(1000)
        val video = runBlocking(Dispatchers.IO) { repository.dao.getAllApps() }.single { it.packageName == "com.example.video" }
        assertTrue(video.appScreenSettings && video.keepScreenOn)
    }

    @Test
    fun appliedLockThemeIsStoredAndShownBehindTheLock() {
        val activity = openFeature(R.id.cl_lock_themes)
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        waitFor(500)
        activity.findViewById<View>(R.id.applyTheme).performClick()
        waitFor(1500)
        assertEquals(2, TinyDb(activity).getInt("pin_theme_code"))

        val window = bringToFront("com.example.mail").single()
        val shown = (window.findViewById<View>(R.id.footerLayout).background as BitmapDrawable).bitmap
        val third = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_theme_bg_three)
        assertEquals(third.getPixel(third.width / 2, third.height / 2), shown.getPixel(shown.width / 2, shown.height / 2))
    }

    @Test
    fun appliedLockAnimationIsStoredAndShownSelectedOnReturn() {
        val activity = openFeature(R.id.cl_lock_animation)
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.applyBtn).performClick()
        waitFor(1500)
        assertEquals(1, TinyDb(activity).getInt("animPosition"))
        assertEquals(activity.getString(R.string.fade_out_right), TinyDb(activity).getString("animName"))

        activity.findViewById<View>(R.id.cl_lock_animation).performClick()
        waitFor(1500)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun fill(position: Int) = (list.findViewHolderForAdapterPosition(position)!!.itemView.background as GradientDrawable).color!!.defaultColor
        assertEquals(listOf(0xFF2962FF.toInt(), 0xFFECEFF1.toInt()), listOf(fill(1), fill(2)))
        // Apply with nothing tapped keeps the stored animation.
        activity.findViewById<View>(R.id.applyBtn).performClick()
        waitFor(1500)
        assertEquals(1, TinyDb(activity).getInt("animPosition"))
        assertEquals(activity.getString(R.string.fade_out_right), TinyDb(activity).getString("animName"))
    }
}
