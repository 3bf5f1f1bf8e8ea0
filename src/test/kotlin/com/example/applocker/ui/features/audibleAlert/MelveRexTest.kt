package com.example.applocker.ui.features.audibleAlert

import android.app.Activity
import android.app.Dialog
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.media.AudioManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource

/** The phone's built-in alarm sounds, as the media store lists them to RingtoneManager. */
class AlarmSounds : ContentProvider() {
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Columns: _id, title, then the title again where RingtoneManager puts each row's base uri.
        val cursor = MatrixCursor(projection)
        if (uri == MediaStore.Audio.Media.INTERNAL_CONTENT_URI) {
            ALARMS.forEachIndexed { i, title -> cursor.addRow(projection!!.map { if (it == "_id") i + 1L else title }) }
        }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val ALARMS = listOf("Beacon", "Chime")
        fun uriOf(index: Int): Uri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "${index + 1}")
    }
}

@RunWith(RobolectricTestRunner::class)
class MelveRexTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository get() = GlobalContext.get().get<Repository>()
    private var service: ServiceController<ForegroundService>? = null
    private val locked = "com.example.mail"

    @After
    fun tearDown() {
        service?.destroy()
        stopKoin()
    }

    private fun Dialog.row(text: String): View {
        val list = findViewById<RecyclerView>(R.id.rv_data)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvGenericItemName).text == text }
    }

    /**
     * First start with PIN 1234, then on the audible alert screen: the switch on, a limit of 3 and
     * the alarm "Chime"; [thenOff] turns the switch off again.
     */
    private fun setUpAlert(thenOff: Boolean): Activity {
        Robolectric.buildContentProvider(AlarmSounds::class.java).create("media")
        AlarmSounds.ALARMS.indices.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, AlarmSounds.uriOf(it)), ShadowMediaPlayer.MediaInfo(5000, 0))
        }
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        val activity = startAndSetPin("1234").get()
        activity.findViewById<View>(R.id.seeAllBtn).performClick()
        waitFor(1500)
        activity.findViewById<View>(R.id.audible_btn).performClick()
        waitFor(1000)
        activity.findViewById<View>(R.id.sc_generic_switch).performClick()
        waitFor(500)

        activity.findViewById<View>(R.id.unlockLimitBtn).performClick()
        waitFor(500)
        val limits = ShadowDialog.getLatestDialog()
        limits.row("3").performClick()
        limits.findViewById<View>(R.id.tv_apply_generic).performClick()
        waitFor(500)
        assertEquals(" " + activity.getString(R.string._03), activity.findViewById<TextView>(R.id.unlockLimitCount).text.toString())

        activity.findViewById<View>(R.id.selectAlarmBtn).performClick()
        waitFor(500)
        val alarms = ShadowDialog.getLatestDialog()
        alarms.row("Chime").performClick()
        alarms.findViewById<View>(R.id.tv_apply_generic).performClick()
        waitFor(500)
        assertEquals("Chime", activity.findViewById<TextView>(R.id.selectedAudio).text.toString())
        if (thenOff) {
            activity.findViewById<View>(R.id.sc_generic_switch).performClick()
            waitFor(500)
        }
        return activity
    }

    /** Locks one app as the dashboard does, starts the lock service and brings the app to the front. */
    private fun openLockedApp(): View {
        ForegroundService.lastForegroundAppPackage = ""
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking(Dispatchers.IO) {
            repository.addApp(locked, "Mail", "More", false)
            repository.updateAppsStatus(locked, true)
        }
        service = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1)
        val usage = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(usage).addEvent(locked, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        repeat(12) { Thread.sleep(100); waitFor(100) }
        return Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE)).views
            .single { it.findViewById<View>(R.id.pin_lock_view) != null }
    }

    @Test
    fun chosenAlarmRingsOnTheThirdWrongPinAndNotBefore() {
        setUpAlert(thenOff = false)
        val lock = openLockedApp()
        val popup = repository.appOpenAdManager!!
        lock.typePin("9999")
        lock.typePin("9999")
        assertNull(popup.mediaPlayer)
        lock.typePin("9999")
        val player = popup.mediaPlayer!!
        assertTrue(player.isPlaying)
        assertEquals(DataSource.toDataSource(context, AlarmSounds.uriOf(1)), shadowOf(player).dataSource)
    }

    @Test
    fun alertTurnedOffRingsNothing() {
        val activity = setUpAlert(thenOff = true)
        activity.findViewById<View>(R.id.backBtn).performClick()
        waitFor(500)
        assertEquals(R.id.featuresFragment, activity.destination())
        val lock = openLockedApp()
        repeat(3) { lock.typePin("9999") }
        assertNull(repository.appOpenAdManager!!.mediaPlayer)
    }
}
