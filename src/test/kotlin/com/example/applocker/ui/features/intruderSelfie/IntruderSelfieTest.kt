package com.example.applocker.ui.features.intruderSelfie

import android.Manifest
import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.Repository
import app.camera.CameraUtil
import app.camera.FrontCamera
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Images
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.locker.otherAppsLock.LockScreenHelper
import com.example.applocker.waitFor
import com.example.applocker.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp", shadows = [FrontCamera.Session::class, FrontCamera.Frame::class])
class IntruderSelfieTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository get() = GlobalContext.get().get<Repository>()
    private val photos get() = File(context.filesDir, "IntruderSelfies").listFiles().orEmpty().sortedBy { it.name }
    private val rows get() = runBlocking(Dispatchers.IO) { repository.dao.getAllImages() }

    @After
    fun tearDown() {
        val shutdown = ProcessCameraProvider.shutdown()
        while (!shutdown.isDone) waitFor(100)
        stopKoin()
    }

    /** A new user sets a PIN, has granted the camera and photos, and turns the intruder selfie on. */
    private fun selfieTurnedOn(): ActivityController<Activity> {
        val app = startAndSetPin("1234")
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        FrontCamera.install(context)
        app.get().findViewById<View>(R.id.intruderBtn).performClick()
        waitFor(1500)
        app.get().findViewById<View>(R.id.intruderSelfieSwitch).performClick()
        waitFor(500)
        return app
    }

    @Test
    fun thirdWrongPinOnALockedAppTakesAPhotoOfTheIntruder() {
        val app = selfieTurnedOn()
        assertEquals("3", repository.tinyDb.getString("selfiLimit"))
        // Mail is installed and locked, as the dashboard stores it, and the lock service runs.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mail"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.mail"; nonLocalizedLabel = "Mail" }
        })
        runBlocking(Dispatchers.IO) {
            repository.addApp("com.example.mail", "Mail", "More", false)
            repository.updateAppsStatus("com.example.mail", true)
        }
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1)
        val usage = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(usage).addEvent("com.example.mail", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        waitUntil(100) { lockWindow() != null }
        waitFor(500)
        val window = lockWindow()!!
        // The window starts its helper activity beside it, which takes the photo.
        val helperIntent = generateSequence { shadowOf(context).nextStartedActivity }
            .first { it.component?.className == LockScreenHelper::class.java.name }
        val helper = Robolectric.buildActivity(LockScreenHelper::class.java, helperIntent).setup()

        repeat(2) { type(window, "9999") }
        waitUntil(10) { photos.isNotEmpty() }
        assertEquals(emptyList<File>(), photos)
        type(window, "9999")
        waitUntil(100) { rows.isNotEmpty() }

        val photo = photos.single()
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), photo.readBytes().copyOf(2))
        val row = rows.single()
        assertEquals(photo.absolutePath, row.path)
        assertEquals("Mail", row.appName)
        helper.pause().stop().destroy()
        service.destroy()

        app.get().findViewById<View>(R.id.backBtn).performClick()
        waitFor(1500)
        assertEquals(R.id.dashboard, app.get().destination())
        assertEquals(View.VISIBLE, app.get().findViewById<View>(R.id.redDot).visibility)
    }

    @Test
    fun galleryListsThePhotosOpensOneSharesItAndDeletesOnlyTheSelectedOne() {
        val app = selfieTurnedOn()
        val camera = GlobalContext.get().get<CameraUtil>()
        for (n in 1..3) {
            camera.takeSelfie("com.example.mail", repository.tinyDb)
            waitUntil(100) { rows.size == n }
        }
        val activity = app.get()
        activity.findViewById<View>(R.id.openGalleryBtn).performClick()
        waitFor(1500)
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, grid.childCount)
        assertTrue(repository.tinyDb.getBoolean("isSelfieSeen"))

        // A tap opens the photo full screen, with the locked app it was taken at; share offers a copy.
        grid.getChildAt(1).findViewById<View>(R.id.item_image).performClick()
        waitFor(1500)
        assertEquals(R.id.fullScreenImage, activity.destination())
        assertEquals("com.example.mail", activity.findViewById<TextView>(R.id.app_name).text)
        activity.findViewById<View>(R.id.share_btn).performClick()
        waitUntil(100) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val stream = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.example.applocker.provider", stream.authority)
        activity.findViewById<View>(R.id.back_btn).performClick()
        waitFor(1500)
        assertEquals(R.id.galleryMain, activity.destination())

        // A long press selects the second photo; delete, confirmed, removes it and keeps the others.
        val kept = rows.filterIndexed { i, _ -> i != 1 }.map(Images::path)
        val grid2 = activity.findViewById<RecyclerView>(R.id.recycler_view)
        grid2.getChildAt(1).findViewById<View>(R.id.item_image).performLongClick()
        waitFor(500)
        activity.findViewById<View>(R.id.delete_btn).performClick()
        waitFor(500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allow_delete).performClick()
        waitUntil(100) { rows.size == 2 }
        waitFor(500)
        assertEquals(kept, rows.map(Images::path))
        assertEquals(kept, photos.map(File::getAbsolutePath))
        assertEquals(2, grid2.childCount)
        assertFalse(grid2.getChildAt(0).findViewById<View>(R.id.check_img).isShown)
    }

    /** The lock window the service puts over a locked app. */
    private fun lockWindow(): View? = Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE))
        .views.firstOrNull { it.findViewById<View>(R.id.pin_lock_view) != null }

    private fun type(window: View, pin: String) {
        for (digit in pin) window.findViewById<View>(
            context.resources.getIdentifier("btn$digit", "id", context.packageName)).performClick()
        waitFor(1500)
    }
}
