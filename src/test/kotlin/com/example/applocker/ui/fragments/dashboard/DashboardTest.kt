package com.example.applocker.ui.fragments.dashboard

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.example.applocker.launchApp
import com.example.applocker.screenOf
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @After
    fun tearDown() = stopKoin()

    private val context get() = RuntimeEnvironment.getApplication()

    private fun installLauncherApp(pkg: String, label: String) {
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val main = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = app; nonLocalizedLabel = label }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        shadowOf(context.packageManager).addOrUpdateActivity(main)
        shadowOf(context.packageManager).addIntentFilterForActivity(
            ComponentName(pkg, main.name),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** A returning user: a PIN lock already set, first launch done. */
    private fun returningUser() {
        TinyDb(context).apply {
            putBoolean("isFirstLaunchAlreadyDone", true)
            putBoolean("isPasswordSet", true)
            putString("pinCode", "1234")
            putBoolean("isPin", true)
            putString("lockType", "pin")
            putString("lockInit", "pizza")
            putBoolean("isQuestionnaire", true)
        }
    }

    @Test
    fun explore() {
        installLauncherApp("com.example.mail", "Mail")
        installLauncherApp("com.example.notes", "Notes")
        returningUser()
        waitFor(1000) // the phone has been up a while (MainActivity ignores resumes in its first 500 ms)
        val controller = launchApp()
        waitFor(3000)
        println(screenOf(controller.get()))
        val rv = controller.get().findViewById<androidx.recyclerview.widget.RecyclerView>(com.applocker.applock.apps.lock.fingerprint.locker.R.id.recyclerViewRecommended)
        println("RV adapter=" + rv.adapter + " count=" + rv.adapter?.itemCount + " children=" + rv.childCount)
        var v: android.view.View? = rv
        while (v != null) { println("  " + v.javaClass.simpleName + " " + v.width + "x" + v.height + " vis=" + v.visibility + " lm=" + (v as? androidx.recyclerview.widget.RecyclerView)?.layoutManager); v = v.parent as? android.view.View }
        println("NEXT " + shadowOf(controller.get()).nextStartedActivity + " clock " + android.os.SystemClock.elapsedRealtime())
        waitFor(3000)
        println(screenOf(controller.get()))
    }
}
