package com.example.applocker.ui.settings.passwordSetting

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.leaveAndReturn
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.locker.createlock.typePin
import com.example.applocker.ui.settings.openSettings
import com.example.applocker.waitUntil
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.TinyDb

/** Dashboard, settings, password settings. */
internal fun Activity.openPasswordSettings() {
    openSettings()
    findViewById<View>(R.id.itemH).performClick()
    waitFor(1500)
}

@RunWith(RobolectricTestRunner::class)
class PasswordSettingsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun changePinAsksForTheCurrentPinThenTheNewOneTwice() {
        val app = startAndSetPin("1234")
        val activity = app.get()
        activity.openPasswordSettings()

        activity.findViewById<View>(R.id.pinCodeBtn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, started.component?.className)
        assertFalse(TinyDb(activity).getBoolean("pinPatternVibration"))
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, started).setup()
        waitFor(500)
        assertEquals(activity.getString(R.string.enter_current_pin), lock.get().findViewById<TextView>(R.id.pin_status_text).text)

        lock.get().typePin("1234")
        val reset = lock.get().findViewById<View>(R.id.mResetFragmentContainer)
        reset.typePin("5678")
        reset.typePin("5678")
        waitUntil { lock.get().isFinishing }
        assertEquals("5678", TinyDb(activity).getString("pinCode"))
        assertTrue(lock.get().isFinishing)

        val screen = leaveAndReturn(app).second.get()
        screen.typePin("1234")
        assertFalse(screen.isFinishing)
        screen.typePin("5678")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backArrowReturnsToSettings() {
        val activity = startAndSetPin("1234").get()
        activity.openPasswordSettings()
        activity.findViewById<View>(R.id.drawPatternBtn).performClick()
        waitFor(500)
        assertEquals(R.id.mainSettings, activity.destination())
    }

    @Test
    fun limitDialogStoresTheChosenNumberAndTheLockScreenHonoursIt() {
        val app = startAndSetPin("1234")
        val activity = app.get()
        activity.openPasswordSettings()

        activity.findViewById<View>(R.id.unlockLimitBtn).performClick()
        waitFor(500)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_data)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // "5"
        dialog.findViewById<View>(R.id.tv_apply_generic).performClick()
        waitFor(500)
        assertEquals("5", TinyDb(activity).getString("lockLimit"))
        assertEquals(" " + activity.getString(R.string._05), activity.findViewById<TextView>(R.id.unlockLimitCount).text)

        val screen = leaveAndReturn(app).second.get()
        repeat(4) { screen.typePin("9999") }
        assertFalse(TinyDb(activity).getBoolean("isTimeLimit"))
        screen.typePin("9999")
        assertTrue(TinyDb(activity).getBoolean("isTimeLimit"))
    }
}
