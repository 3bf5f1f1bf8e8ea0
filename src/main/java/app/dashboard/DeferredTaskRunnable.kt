package app.dashboard

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialogs.withFragmentActivity
import logging.AppLogger
import app.startsplash.handlers.NavigateOnActivityHandler
import bc.a4_2
import bc.d5_2
import com.example.applocker.ui.fragments.startSplash.Splash

// Runs one of several deferred tasks on the target, chosen by kind
class DeferredTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Each kind casts target to a fixed type, so a mismatched target throws
        // ClassCastException.
        when (kind) {
            0 -> { val f = target as UnlockedAppsFragment
                f.withFragmentActivity(UnlockedAppsActivityLambda(f)) }
            1 -> { val s = target as Splash
                s.withFragmentActivity(NavigateOnActivityHandler(s)) }
            2 -> { val f = target as () -> Unit; AppLogger.LoggerInstance.log("TestRepeate : called"); f.invoke() }
            3 -> { val view = target as View
                (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0) }
            // A failure in destroy is passed to bc.z0_2.b instead of being thrown.
            4 -> { val w = target as bc.z0_2; w.a?.let { t -> runCatching { t.destroy() }.onFailure { bc.z0_2.b(it) } } }
            5 -> { val r = target as d5_2
                // Checks pending stats against the elapsed time and the visible share of the view
                val v = (((SystemClock.elapsedRealtime() - r.b) / 1000f)).toFloat()
                val view = r.g?.get() as View?
                val visibility = if (view != null) com.my.target.e_2.a(view) else 0.0
                val ctx = view?.context
                // With no pending entries, it returns before using the view context.
                if (r.d.isEmpty() && r.e.isEmpty()) return
                // Without a context, every timer in r.e resets to -1 and nothing is processed.
                if (ctx == null) { r.e.forEach { (it as bc.c_2).h = -1.0f }; return }
                val toBeProcessed = ArrayList<Any>()
                // Walks r.d from the end and stops where c_2.a(g, v) returns 1. That entry and
                // earlier ones stay.
                while (!r.d.isEmpty()) {
                    val last = r.d[r.d.lastIndex] as a4_2
                    if (android.support.v4.media.c_2.a(last.g, v) == 1) break
                    val cast = r.d.removeAt(r.d.lastIndex) as a4_2
                    // A removed entry is kept only when (d <= visibility) equals f.
                    if (cast.d <= visibility != cast.f) continue
                    toBeProcessed.add(cast)
                }
                val it2 = r.e.iterator()
                while (it2.hasNext()) {
                    val next = it2.next() as bc.c_2
                    // Below threshold d, timer h resets to -1. The first pass at or above d stores
                    // the start time.
                    if (visibility < next.d) { next.h = -1.0f; continue }
                    if (next.h < 0.0f) { next.h = v; continue }
                    // The entry stays until c_2.a(v - h, f) is no longer -1. It is then removed,
                    // and processed only if g is set.
                    if (android.support.v4.media.c_2.a(v - next.h, next.f) == -1) continue
                    if (next.g) toBeProcessed.add(next)
                    it2.remove()
                }
                // Matches from both lists go out in one call, made only when something matched.
                if (toBeProcessed.isNotEmpty()) { bc.h0_2.b(ctx, toBeProcessed) }
            }
            6 -> { com.my.tracker.obfuscated.p_2.o(target as com.my.tracker.obfuscated.p_2) }
            else -> { od.a_2.b(target as od.a_2) }
        }
    }
}
