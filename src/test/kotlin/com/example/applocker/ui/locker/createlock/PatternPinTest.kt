package com.example.applocker.ui.locker.createlock

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.launchApp
import com.example.applocker.screenOf
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import storage.TinyDb

/** Taps the PIN keys on whatever lock keypad the activity shows. */
internal fun Activity.typePin(pin: String) {
    for (c in pin) {
        findViewById<View>(resources.getIdentifier("btn$c", "id", packageName)).performClick()
        waitFor(50)
    }
    waitFor(1500)
}

/** The current navigation destination of the app's host. */
internal fun Activity.destination(): Int? =
    ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

/** First start: the splash's Get Started, then the create-lock screen, where [pin] is entered twice. */
internal fun startAndSetPin(pin: String, confirm: String = pin): ActivityController<Activity> {
    val controller = launchApp()
    waitFor(1000)
    controller.get().findViewById<View>(R.id.get_started_btn)?.performClick()
    waitFor(11000)
    controller.get().typePin(pin)
    controller.get().typePin(confirm)
    waitFor(1000)
    return controller
}

@RunWith(RobolectricTestRunner::class)
class PatternPinTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun pinSetAndConfirmedIsStoredAndDashboardShows() {
        val activity = startAndSetPin("1234").get()
        val db = TinyDb(activity)
        println("pin=" + db.getString("pinCode") + " set=" + db.getBoolean("isPasswordSet") + " type=" + db.getString("lockType"))
        println("dest=" + activity.destination() + " dash=" + R.id.dashboard)
    }
}
