package com.example.applocker

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Starts the app as a phone does: the launcher intent, resolved through the manifest. */
fun launchApp(): ActivityController<Activity> {
    val context = RuntimeEnvironment.getApplication()
    // A device maps the app's uid to its package; Robolectric's package manager starts without it.
    Shadows.shadowOf(context.packageManager).setPackagesForUid(Process.myUid(), context.packageName)
    // ... and has shared storage, which Robolectric leaves without a directory.
    ShadowEnvironment.addExternalDir("sdcard")
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: error("no launcher activity in the manifest")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activityClass, intent).setup()
}

/**
 * Lets the main looper run for the given time, as a user waiting would. Each step also gives the
 * app's background threads (settings and Room writes on Dispatchers.IO) real time to finish, also
 * on a loaded machine.
 */
fun waitFor(millis: Long) {
    var left = millis
    while (left > 0) {
        val step = minOf(left, 250L)
        ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(20)
        left -= step
    }
}

/** Lets the main looper and the app's background threads run until [done] holds, for at most [steps] tenths of a second. */
fun waitUntil(steps: Int = 50, done: () -> Boolean) {
    repeat(steps) { if (runCatching(done).getOrDefault(false)) return; Thread.sleep(50); waitFor(100) }
}

/** The visible views of the screen: resource id and text. */
fun screenOf(activity: Activity): String {
    val out = StringBuilder("screen of ${activity.javaClass.simpleName}\n")
    fun walk(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { activity.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (id != null || text != null) {
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (text != null) out.append(" \"").append(text).append('"')
            out.append('\n')
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
    }
    walk(activity.window.decorView, 0)
    return out.toString()
}

/** `mvn -B test -Dtest=RunApp`: starts the app under Robolectric and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val controller = launchApp()
        waitFor(Duration.ofSeconds(1).toMillis())
        println(screenOf(controller.get()))
    }
}
