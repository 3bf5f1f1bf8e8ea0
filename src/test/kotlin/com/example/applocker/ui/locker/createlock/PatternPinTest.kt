package com.example.applocker.ui.locker.createlock

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.launchApp
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.waitFor
import com.example.applocker.waitUntil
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
import org.robolectric.android.controller.ActivityController
import storage.TinyDb

/** Taps the PIN keys of the keypad under this view. */
internal fun View.typePin(pin: String) {
    for (c in pin) {
        findViewById<View>(resources.getIdentifier("btn$c", "id", context.packageName)).performClick()
        waitFor(50)
    }
    waitFor(1500)
}

internal fun Activity.typePin(pin: String) = window.decorView.typePin(pin)

/** The current destination of the app's navigation host. */
internal fun Activity.destination(): Int? =
    ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

/** First start: Get Started on the splash, then [pin] and [confirm] on the create-lock screen. */
internal fun startAndSetPin(pin: String, confirm: String = pin): ActivityController<Activity> {
    val app = launchApp()
    waitFor(1000)
    app.get().findViewById<View>(R.id.get_started_btn)?.performClick()
    waitFor(11000)
    // The splash's background work runs on real threads: on a busy machine the create-lock screen comes later.
    waitUntil(100) { app.get().destination() == R.id.patternPin }
    app.get().typePin(pin)
    app.get().typePin(confirm)
    waitFor(1000)
    // ... and the PIN is stored on an IO thread before the dashboard opens.
    waitUntil(40) { app.get().destination() != R.id.patternPin }
    return app
}

/** The user leaves the app and starts it again: the app's own lock screen it brings up, and the app under it. */
internal fun leaveAndReturn(app: ActivityController<Activity>): Pair<ActivityController<Activity>, ActivityController<LockScreenActivity>> {
    app.pause().stop()
    waitFor(2000)
    val again = launchApp()
    waitFor(1000)
    val started = shadowOf(again.get()).nextStartedActivity
    assertEquals(LockScreenActivity::class.java.name, started?.component?.className)
    assertEquals("MainActivity", started.getStringExtra("appPackage"))
    again.pause()
    val lock = Robolectric.buildActivity(LockScreenActivity::class.java, started).setup()
    waitFor(500)
    return again to lock
}

@RunWith(RobolectricTestRunner::class)
class PatternPinTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun pinSetAndConfirmedIsStoredAndDashboardShows() {
        val activity = startAndSetPin("1234").get()
        val db = TinyDb(activity)
        assertEquals("1234", db.getString("pinCode"))
        assertTrue(db.getBoolean("isPin"))
        assertTrue(db.getBoolean("isPasswordSet"))
        assertEquals("pin", db.getString("lockType"))
        assertEquals(R.id.dashboard, activity.destination())
    }

    @Test
    fun differingConfirmationStoresNothingAndAsksAgain() {
        val activity = startAndSetPin("1234", confirm = "5678").get()
        val db = TinyDb(activity)
        assertFalse(db.hasKey("pinCode"))
        assertFalse(db.getBoolean("isPasswordSet"))
        assertEquals(R.id.patternPin, activity.destination())
        assertEquals(activity.getString(R.string.create_new_pin_code), activity.findViewById<TextView>(R.id.pin_status_text).text)
    }

    /** Draws through the given (row, column) dots with one finger. */
    private fun PatternLockView.draw(vararg dots: Pair<Int, Int>) {
        val t = SystemClock.uptimeMillis()
        fun at(d: Pair<Int, Int>) = floatArrayOf(width * (d.second + 0.5f) / 3, height * (d.first + 0.5f) / 3)
        val points = dots.map(::at)
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0))
        for (p in points.drop(1)) dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, p[0], p[1], 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, points.last()[0], points.last()[1], 0))
        waitFor(1000)
    }

    @Test
    fun patternNeedsFourDotsAndAConfirmationToBeStored() {
        // Settings, password settings, lock type: pattern.
        val activity = startAndSetPin("1234").get()
        activity.findViewById<View>(R.id.imageClose).performClick()
        waitFor(1500)
        activity.findViewById<View>(R.id.itemH).performClick()
        waitFor(1500)
        activity.findViewById<View>(R.id.lockTypeBtn).performClick()
        waitFor(500)
        val typeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        typeDialog.findViewById<View>(R.id.pattern_btn)!!.performClick()
        typeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(1500)
        val status = activity.findViewById<TextView>(R.id.pin_status_text)
        val view = activity.findViewById<PatternLockView>(R.id.pattern_lock_view)
        val db = TinyDb(activity)

        view.draw(0 to 0, 0 to 1, 0 to 2)
        assertEquals(activity.getString(R.string.connect_min_dots), ShadowToast.getTextOfLatestToast())
        assertEquals(activity.getString(R.string.create_new_pattern), status.text)

        view.draw(0 to 0, 0 to 1, 0 to 2, 1 to 2)
        assertEquals(activity.getString(R.string.confirm_pattern), status.text)
        view.draw(0 to 0, 0 to 1, 0 to 2, 1 to 2)
        assertEquals("0125", db.getString("patternCode"))
        assertFalse(db.getBoolean("isPin"))
        assertEquals("pattern", db.getString("lockType"))
        assertEquals(R.id.passwordSettings, activity.destination())
    }
}
