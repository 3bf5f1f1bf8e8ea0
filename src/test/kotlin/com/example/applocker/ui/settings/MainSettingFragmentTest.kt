package com.example.applocker.ui.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.waitFor
import com.example.applocker.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.TinyDb

/** Dashboard, settings. */
internal fun Activity.openSettings() {
    waitUntil { findViewById<View>(R.id.imageClose) != null }
    findViewById<View>(R.id.imageClose).performClick()
    waitFor(1500)
}

@RunWith(RobolectricTestRunner::class)
class MainSettingFragmentTest {
    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
    }

    @Test
    fun appLockOffStopsTheServiceAndRefreshesTheDashboard() {
        val activity = startAndSetPin("1234").get()
        activity.openSettings()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val dashboard = host.childFragmentManager.findFragmentByTag(host.navController.getBackStackEntry(R.id.dashboard).id) as DashboardFragment
        val appLock = activity.findViewById<SwitchCompat>(R.id.toggleB)
        if (!appLock.isChecked) appLock.performClick()
        TinyDb(activity).putBoolean("removeAds", true)

        appLock.performClick()
        assertFalse(TinyDb(activity).getBoolean("appLockStatus"))
        assertEquals(ForegroundService::class.java.name, shadowOf(activity).nextStoppedService?.component?.className)
        assertEquals(View.GONE, dashboard.binding.premiumBtn.visibility)
    }

    @Test
    fun appThemeRowAppliesAndStoresTheChosenTheme() {
        val activity = startAndSetPin("1234").get()
        activity.openSettings()
        activity.findViewById<View>(R.id.itemE2).performClick()
        waitFor(500)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // System default keeps this day-mode device as it is, so no activity is recreated.
        dialog.findViewById<View>(R.id.system_default_btn)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(500)
        assertEquals("System default", TinyDb.getInstance(activity).string)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun shareRowSharesTheStoreLink() {
        val activity = startAndSetPin("1234").get()
        activity.openSettings()
        activity.findViewById<View>(R.id.itemL).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            "Hey! I'm using this app to secure my apps\n\nhttps://play.google.com/store/apps/details?id=${activity.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }
}
