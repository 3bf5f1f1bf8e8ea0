package com.example.applocker.ui.fragments.dashboard

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.Repository
import app.billing.subscription.SubscriptionFragment
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.launchApp
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.manager.service.notification.NotificationListener
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class DashboardTest {
    @After
    fun tearDown() = stopKoin()

    private val context get() = RuntimeEnvironment.getApplication()

    private fun installLauncherApp(pkg: String, label: String) {
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val main = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = app; nonLocalizedLabel = label }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        shadowOf(context.packageManager).addOrUpdateActivity(main)
        shadowOf(context.packageManager).setApplicationIcon(pkg, android.graphics.drawable.ColorDrawable(android.graphics.Color.BLUE))
        shadowOf(context.packageManager).addIntentFilterForActivity(
            ComponentName(pkg, main.name),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * A returning user (PIN 1234 and security question set, permissions granted) with three launcher
     * apps starts the app and passes its own lock screen: the dashboard shows.
     */
    private fun openDashboard(): ActivityController<Activity> {
        installLauncherApp("com.example.mail", "Mail")
        installLauncherApp("com.example.notes", "Notes")
        installLauncherApp("com.example.maps", "Maps")
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TinyDb(context).apply {
            putBoolean("isFirstLaunchAlreadyDone", true)
            putBoolean("isPasswordSet", true)
            putString("pinCode", "1234")
            putBoolean("isPin", true)
            putString("lockType", "pin")
            putString("lockInit", "pizza")
            putBoolean("isQuestionnaire", true)
            putBoolean("isPermissionSet", true)
            putBoolean("isSpotLightShown", true)
        }
        waitFor(1000) // the phone has been up a while: MainActivity ignores resumes in its first 500 ms
        return relaunch()
    }

    /** Starts the app from the launcher and enters the PIN on the app's own lock screen if it shows. */
    private fun relaunch(): ActivityController<Activity> {
        val app = launchApp()
        waitFor(1000)
        val lockIntent = shadowOf(app.get()).nextStartedActivity
        if (lockIntent?.component?.className == LockScreenActivity::class.java.name) {
            app.pause()
            val lock = Robolectric.buildActivity(LockScreenActivity::class.java, lockIntent).setup()
            waitFor(500)
            for (digit in "1234") lock.get().findViewById<View>(
                context.resources.getIdentifier("btn$digit", "id", context.packageName)).performClick()
            waitFor(500)
            lock.pause().stop().destroy()
            app.resume()
        }
        waitFor(2000)
        return app
    }

    /** Waits two seconds of real time too, for what the app writes to its database on other threads. */
    private fun settle() = repeat(20) { Thread.sleep(100); waitFor(100) }

    /** The app names shown in the list with this id (the dashboard's pages, the search results). */
    private fun namesIn(activity: Activity, listId: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).mapNotNull { i ->
            list.getChildAt(i).findViewById<TextView>(R.id.app_name)?.takeIf { it.isShown }?.text?.toString()
        }
    }

    private fun rowOf(activity: Activity, listId: Int, name: String): View {
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.app_name)?.text == name }
    }

    private fun selectTab(activity: Activity, index: Int) {
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tblayout).getTabAt(index)!!.select()
        waitFor(1000)
    }

    @Test
    fun dashboardListsTheInstalledAppsWithNamesAndIcons() {
        val activity = openDashboard().get()
        assertEquals(listOf("Package Uninstaller", "Mail", "Maps", "Notes"), namesIn(activity, R.id.recyclerViewRecommended))
        val icon = rowOf(activity, R.id.recyclerViewRecommended, "Mail").findViewById<android.widget.ImageView>(R.id.App_icon)
        assertEquals(android.graphics.Color.BLUE, (icon.drawable as android.graphics.drawable.BitmapDrawable).bitmap.getPixel(40, 40))
        // ... and cached for the next time the list binds it
        assertEquals(true, java.io.File(context.getDir("application_icons", 0), "com.example.mail.png").exists())
    }

    @Test
    fun lockingAnAppMovesItToTheLockedTabAndTheLockSurvivesANewStart() {
        val first = openDashboard()
        rowOf(first.get(), R.id.recyclerViewRecommended, "Mail").performClick()
        settle()
        assertEquals(listOf("Package Uninstaller", "Maps", "Notes"), namesIn(first.get(), R.id.recyclerViewRecommended))
        selectTab(first.get(), 1)
        assertEquals(listOf("Mail"), namesIn(first.get(), R.id.appList))

        first.pause().stop().destroy()
        waitFor(1000)
        val again = relaunch().get()
        assertEquals(listOf("Package Uninstaller", "Maps", "Notes"), namesIn(again, R.id.recyclerViewRecommended))
        selectTab(again, 1)
        assertEquals(listOf("Mail"), namesIn(again, R.id.appList))

        rowOf(again, R.id.appList, "Mail").performClick() // unlock it again
        settle()
        assertEquals(emptyList<String>(), namesIn(again, R.id.appList))
        selectTab(again, 0)
        assertEquals(listOf("Package Uninstaller", "Mail", "Maps", "Notes"), namesIn(again, R.id.recyclerViewRecommended))
    }

    @Test
    fun searchNarrowsTheListByNameAndLocksTheTappedResult() {
        val activity = openDashboard().get()
        activity.findViewById<View>(R.id.imageCenter).performClick()
        waitFor(1500)
        val query = activity.findViewById<android.widget.EditText>(R.id.searchView)
        query.setText("MA")
        waitFor(500)
        assertEquals(listOf("Mail", "Maps"), namesIn(activity, R.id.recyclerView))

        rowOf(activity, R.id.recyclerView, "Maps").performClick()
        waitFor(1500)
        query.setText("zz")
        waitFor(500)
        assertEquals(emptyList<String>(), namesIn(activity, R.id.recyclerView))
        assertEquals(activity.getString(R.string.no_apps_found), activity.findViewById<TextView>(R.id.emptyLayoutTitle).text.toString())
        assertEquals(true, activity.findViewById<View>(R.id.emptyLayoutTitle).isShown)

        activity.findViewById<View>(R.id.backBtn).performClick()
        waitFor(1500)
        selectTab(activity, 1)
        assertEquals(listOf("Maps"), namesIn(activity, R.id.appList))
    }

    /** Answers the runtime permissions the app asked for last, allowing them all. */
    private fun allowAskedPermissions(activity: Activity) {
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitFor(1000)
    }

    private fun usageAccess(mode: Int) = shadowOf(context.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, mode)

    /** On the permission sheet: both rows, each allowed on the system screen it opens, then back to the app. */
    private fun grantOnSheet(app: ActivityController<Activity>) {
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // Neither is granted on a new phone.
        assertEquals(false, sheet.findViewById<SwitchCompat>(R.id.appear_on_top_switch).isChecked || sheet.findViewById<SwitchCompat>(R.id.usage_switch).isChecked)
        sheet.findViewById<View>(R.id.consAppearPermission).performClick()
        waitFor(500)
        ShadowSettings.setCanDrawOverlays(true)
        sheet.findViewById<View>(R.id.consUsagePermission).performClick()
        waitFor(500)
        usageAccess(AppOpsManager.MODE_ALLOWED)
        val opened = generateSequence { shadowOf(context).nextStartedActivity }.map { it.action }.toList()
        assertTrue(opened.toString(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION in opened && Settings.ACTION_USAGE_ACCESS_SETTINGS in opened)
        app.pause().stop()
        waitFor(1000)
        app.restart().resume()
        settle()
    }

    /**
     * A first start with nothing stored: the first tap on an app asks for the runtime permissions, then
     * shows the sheet for overlay and usage access; once both are granted the app is locked and the
     * lock service started.
     */
    @Test
    fun firstTapOnAnAppAsksForThePermissionsThenLocksIt() {
        installLauncherApp("com.example.mail", "Mail")
        installLauncherApp("com.example.notes", "Notes")
        usageAccess(AppOpsManager.MODE_DEFAULT)
        waitFor(1000) // the phone has been up a while
        val app = startAndSetPin("1234")
        waitFor(2000)
        rowOf(app.get(), R.id.recyclerViewRecommended, "Mail").performClick()
        waitFor(1000)
        allowAskedPermissions(app.get())
        grantOnSheet(app)

        val activity = app.get()
        assertTrue(TinyDb(context).getBoolean("isPermissionSet"))
        val stored = runBlocking(Dispatchers.IO) { GlobalContext.get().get<Repository>().dao.getAllApps() }
        assertEquals(listOf("com.example.mail"), stored.filter { it.isLocked }.map { it.packageName })
        selectTab(activity, 1)
        assertEquals(listOf("Mail"), namesIn(activity, R.id.appList))
        val started = generateSequence { shadowOf(context).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ForegroundService::class.java.name in started)
    }

    @Test
    fun lockNewAppsSwitchShowsOnOnceTheSheetsPermissionsAreGranted() {
        usageAccess(AppOpsManager.MODE_DEFAULT)
        waitFor(1000)
        val app = startAndSetPin("1234")
        waitFor(2000)
        app.get().findViewById<View>(R.id.imageClose).performClick()
        waitFor(1500)
        val switch = app.get().findViewById<SwitchCompat>(R.id.toggleD)
        switch.performClick()
        waitFor(1000)
        assertEquals(false, switch.isChecked)
        grantOnSheet(app)
        assertTrue(TinyDb(context).getBoolean("newPackageLock"))
        assertTrue(switch.isChecked)
    }

    @Test
    fun lockingNotificationsBringsTheAppBackOnceListenerAccessIsGranted() {
        val app = openDashboard()
        val activity = app.get()
        rowOf(activity, R.id.recyclerViewRecommended, "Mail").performClick()
        waitFor(2000)
        selectTab(activity, 1)
        rowOf(activity, R.id.appList, "Mail").findViewById<View>(R.id.notification_lock_btn).performClick()
        waitFor(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn).performClick()
        waitFor(500)
        generateSequence { shadowOf(context).nextStartedActivity }.toList() // the access screen and its hint
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            ComponentName(context, NotificationListener::class.java).flattenToString())
        settle()
        val back = shadowOf(context).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        app.pause().stop()
        app.restart().resume()
        selectTab(activity, 1) // back on the locked tab, which applies the pending lock
        settle()
        val mail = runBlocking(Dispatchers.IO) { GlobalContext.get().get<Repository>().dao.getAllApps() }.single { it.packageName == "com.example.mail" }
        assertTrue(mail.lockNotification)
    }

    @Test
    fun dashboardButtonsOpenTheirScreens() {
        val activity = openDashboard().get()
        val nav = ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val opened = listOf(R.id.intruderBtn, R.id.cyteNixBtn, R.id.lockScreenAniamtion, R.id.imageClose, R.id.vaultBtn, R.id.seeAllBtn).map { button ->
            activity.findViewById<View>(button).performClick()
            waitFor(1500)
            nav.currentDestination!!.id.also { if (it != R.id.dashboard) { nav.popBackStack(); waitFor(1000) } }
        }
        assertEquals(listOf(R.id.intruderSelfie, R.id.cyteNix, R.id.lockAnimations, R.id.mainSettings, R.id.vaultFragment, R.id.featuresFragment), opened)
    }

    /**
     * Back on the dashboard: online and not yet rated, it shows the rating dialog, whose Exit closes
     * the app; offline, the first press shows the exit hint and a second one at once closes the app.
     */
    @Test
    fun backAsksForARatingOnlineAndExitsOnASecondPressOffline() {
        val first = openDashboard()
        val online = first.get() as FragmentActivity
        online.onBackPressedDispatcher.onBackPressed()
        waitFor(500)
        assertEquals(false, online.isFinishing)
        val exit = ShadowDialog.getLatestDialog().findViewById<View>(R.id.rating_exit)
        assertTrue(exit.isShown)
        exit.performClick()
        assertTrue(online.isFinishing)
        first.pause().stop().destroy()

        val offline = relaunch().get() as FragmentActivity
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        offline.onBackPressedDispatcher.onBackPressed()
        waitFor(200)
        assertEquals(offline.getString(R.string.exit_text), ShadowToast.getTextOfLatestToast())
        assertEquals(false, offline.isFinishing)
        offline.onBackPressedDispatcher.onBackPressed()
        assertTrue(offline.isFinishing)
    }

    /**
     * Premium: the plans dialog shows its three plans; yearly and Continue launch the purchase through
     * BillingManager on the billing stand-in, which answers unpaid, so ads stay and PRO stays shown.
     */
    @Test
    fun premiumYearlyPurchaseGoesToTheStoreWhichAnswersUnpaid() {
        val activity = openDashboard().get() as FragmentActivity
        val manager = GlobalContext.get().get<BillingManager>()
        // The stand-in offers no product: the store's yearly plan is listed here as Play would list it.
        val yearly = ProductDetails::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance("annual_sub", null, null) as ProductDetails
        manager.productDetailsState.value = mapOf("annual_sub" to yearly)
        // The stand-in's answers to the purchase flows launched on it, still handed on to the manager.
        val answers = mutableListOf<Int>()
        BillingClient::class.java.getDeclaredField("listener").apply { isAccessible = true }.let { listener ->
            val target = listener.get(manager.billingClient) as PurchasesUpdatedListener
            listener.set(manager.billingClient, PurchasesUpdatedListener { result, purchases ->
                answers += result.responseCode
                target.onPurchasesUpdated(result, purchases)
            })
        }
        activity.findViewById<View>(R.id.imageLeft).performClick()
        waitFor(1500)
        val plans = (activity.supportFragmentManager.findFragmentByTag("SubscriptionDialog") as SubscriptionFragment).binding!!
        assertEquals(listOf("Yearly", "Monthly", "Lifetime"),
            listOf(plans.yearly, plans.monthly, plans.lifetime).map { it.titleMonthly.text.toString() })
        assertTrue(plans.layoutYearly.isShown && plans.layoutMonthly.isShown && plans.layoutLifetime.isShown)

        plans.layoutYearly.performClick()
        plans.btnSubscribe.performClick()
        waitFor(1000)
        assertEquals(listOf(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), answers)
        assertEquals(false, TinyDb(context).getBoolean("removeAds"))
        assertTrue(activity.findViewById<View>(R.id.premiumBtn).isShown)
    }
}
