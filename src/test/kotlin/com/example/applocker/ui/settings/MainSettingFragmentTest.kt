package com.example.applocker.ui.settings

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.utils.broadcast_receivers.AdminPermissionReceiver
import com.example.applocker.waitFor
import com.example.applocker.waitUntil
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.TinyDb
import v8.GoogleFormApi
import v8.GoogleFormClient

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
        assertEquals("System default", TinyDb.getInstance(activity).theme)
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

    @Test
    fun feedbackFormNeedsACategoryThenPostsTheFormAndGoesBack() {
        val activity = startAndSetPin("1234").get()
        activity.openSettings()
        // The form's client answers 200 without the network; callbacks come on the main thread, as Retrofit gives them on a phone.
        val sent = java.util.concurrent.CopyOnWriteArrayList<Request>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "")).build()
        }.build()
        val retrofit = GoogleFormClient.retrofit.newBuilder().client(client).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
        val lazyApi = GoogleFormClient.apiLazy
        lazyApi.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazyApi, retrofit.create(GoogleFormApi::class.java))
        activity.findViewById<View>(R.id.itemJ).performClick()
        waitUntil { activity.destination() == R.id.googleForm }
        waitFor(500)
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val form = host.childFragmentManager.primaryNavigationFragment as FeedbackFormFragment
        form.binding.feedbackInput.setText("The lock screen comes late")

        form.binding.submitBtn.performClick()
        assertEquals(View.VISIBLE, form.binding.toastLayout.visibility)
        assertEquals(activity.getString(R.string.please_select_category), (form.binding.toastLayout.getChildAt(1) as TextView).text)
        waitFor(500)
        assertTrue(sent.isEmpty())

        val rows = form.binding.rvOptions
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
            .first { it.text == activity.getString(R.string.feedback_option_3) }.performClick()
        form.binding.submitBtn.performClick()
        waitUntil(100) { activity.destination() == R.id.mainSettings }
        assertEquals(R.id.mainSettings, activity.destination())
        assertEquals(1, sent.size)
        assertEquals("POST", sent[0].method())
        assertTrue(sent[0].url().toString().endsWith("/formResponse"))
        val body = sent[0].body() as FormBody
        val fields = (0 until body.size()).map { body.name(it) to body.value(it) }
        assertTrue(fields.contains("entry.1707841906" to "App crash"))
        assertTrue(fields.contains("entry.121270282" to "The lock screen comes late"))
        assertEquals(activity.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rateUsSendsLowRatingsToTheFormAndHighOnesToTheStore() {
        val activity = startAndSetPin("1234").get()
        activity.openSettings()
        // Rate us, a tap on the given star, Rate now.
        fun rate(stars: Int) {
            activity.findViewById<View>(R.id.itemK).performClick()
            waitFor(500)
            val dialog = ShadowDialog.getLatestDialog()
            val bar = dialog.findViewById<RatingBar>(R.id.rating_bar)!!
            val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * stars / 5f
            val now = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
            dialog.findViewById<View>(R.id.tv_rate_now)!!.performClick()
            waitFor(500)
        }

        rate(2)
        assertEquals(R.id.googleForm, activity.destination())
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val form = host.childFragmentManager.primaryNavigationFragment as FeedbackFormFragment
        assertEquals("2", form.rating)
        form.binding.backBtn.performClick()
        waitUntil { activity.findViewById<View>(R.id.itemK) != null }

        rate(5)
        assertEquals(activity.getString(R.string.no_application_found_to_open_the_link), ShadowToast.getTextOfLatestToast())
        assertFalse(TinyDb(activity).getBoolean("isRatingSet"))

        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(store)
        shadowOf(activity.packageManager).addIntentFilterForActivity(
            store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") }
        )
        rate(5)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", view.dataString)
        assertTrue(TinyDb(activity).getBoolean("isRatingSet"))
    }

    @Test
    fun uninstallPreventionOnAsksForDeviceAdmin() {
        val activity = startAndSetPin("1234").get()
        activity.openSettings()
        activity.findViewById<SwitchCompat>(R.id.toggleF).performClick()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.action)
        @Suppress("DEPRECATION")
        assertEquals(
            ComponentName(activity, AdminPermissionReceiver::class.java),
            request.getParcelableExtra<ComponentName>(DevicePolicyManager.EXTRA_DEVICE_ADMIN)
        )
    }
}
