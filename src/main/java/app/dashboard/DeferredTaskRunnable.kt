/*
 * Dispatches by kind. Kinds 0 and 1 hand an activity callback for a fragment to
 * withFragmentActivity, kind 2 logs and runs a stored function, and kind 3 toggles the soft
 * keyboard for a view. Any other kind does nothing.
 */
package app.dashboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialogs.withFragmentActivity
import logging.AppLogger
import app.startsplash.handlers.NavigateOnActivityHandler
import com.example.applocker.ui.fragments.startSplash.Splash

// Runs one of several deferred tasks on the target, chosen by kind
class DeferredTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Each branch casts target without a check, so a target that does not match its kind
        // throws ClassCastException when run.
        when (kind) {
            0 -> { val fragment = target as UnlockedAppsFragment
                fragment.withFragmentActivity(UnlockedAppsActivityLambda(fragment)) }
            1 -> { val splash = target as Splash
                splash.withFragmentActivity(NavigateOnActivityHandler(splash)) }
            2 -> { val task = target as () -> Unit; AppLogger.LoggerInstance.log("TestRepeate : called"); task.invoke() }
            3 -> { val view = target as View
                (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0) }
            // Kinds 4 to 7 were ad-SDK timers that only that SDK posts.
            else -> {}
        }
    }
}
