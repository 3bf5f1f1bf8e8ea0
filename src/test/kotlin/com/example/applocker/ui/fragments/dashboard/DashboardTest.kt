package com.example.applocker.ui.fragments.dashboard

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.launchApp
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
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
        waitFor(2000)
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
        waitFor(2000)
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

    @Test
    fun dashboardButtonsOpenTheirScreens() {
        val activity = openDashboard().get()
        val nav = ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val opened = listOf(R.id.intruderBtn, R.id.cyteNixBtn, R.id.lockScreenAniamtion, R.id.imageClose, R.id.vaultBtn, R.id.seeAllBtn).map { button ->
            activity.findViewById<View>(button).performClick()
            waitFor(1500)
            nav.currentDestination!!.id.also { if (it != R.id.dashboard) { nav.popBackStack(); waitFor(1000) } }
        }
        // The vault screen is not in the graph yet: withFragmentActivity catches the failed navigation,
        // so that tap leaves the dashboard as it is.
        assertEquals(listOf(R.id.intruderSelfie, R.id.cyteNix, R.id.lockAnimations, R.id.mainSettings, R.id.dashboard, R.id.featuresFragment), opened)
    }
}
