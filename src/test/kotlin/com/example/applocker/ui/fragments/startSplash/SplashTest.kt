package com.example.applocker.ui.fragments.startSplash

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.launchApp
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @After
    fun tearDown() = stopKoin()

    private fun navHost(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Test
    fun getStartedLeadsToPatternPinOnceTheWaitEnds() {
        val activity = launchApp().get() as FragmentActivity
        waitFor(1000)
        val host = navHost(activity)
        val splash = host.childFragmentManager.primaryNavigationFragment as Splash
        val button = splash.binding.getStartedBtn
        assertEquals(View.VISIBLE, button.visibility)
        assertTrue(button.isShown)

        button.performClick()
        waitFor(5000)
        // Still waiting: the countdown lasts 8 s when no ad is served, then 2 s more.
        assertEquals(R.id.splash, host.navController.currentDestination?.id)
        waitFor(6000)
        assertEquals(R.id.patternPin, host.navController.currentDestination?.id)
        // The new screen keeps running.
        waitFor(3000)
        assertEquals(R.id.patternPin, host.navController.currentDestination?.id)
    }

    @Test
    fun returningUserGoesOnWithoutTheButton() {
        TinyDb(RuntimeEnvironment.getApplication()).putBoolean("isFirstLaunchAlreadyDone", true)
        val activity = launchApp().get() as FragmentActivity
        waitFor(1000)
        assertEquals(R.id.patternPin, navHost(activity).navController.currentDestination?.id)
    }
}
