package com.example.applocker.ui.locker

import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.launchApp
import com.example.applocker.screenOf
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.locker.createlock.typePin
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockScreenActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun explore() {
        startAndSetPin("1234").pause().stop()
        waitFor(2000)
        val again = launchApp()
        waitFor(1000)
        val started = shadowOf(again.get()).nextStartedActivity
        println("started=" + started + " extra=" + started?.getStringExtra("appPackage"))
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, started).setup()
        waitFor(500)
        println(screenOf(lock.get()))
        lock.get().typePin("9999")
        println("wrong: finishing=" + lock.get().isFinishing + " attempts=" + lock.get().lockAttempts)
        println(screenOf(lock.get()))
        lock.get().typePin("1234")
        println("right: finishing=" + lock.get().isFinishing)
        println(screenOf(again.get()))
        println("dest=" + again.get().destination() + " lockInit=" + R.id.lockInitialization)
    }
}
