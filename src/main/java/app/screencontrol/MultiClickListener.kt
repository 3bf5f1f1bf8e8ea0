/*
 * One listener dispatches on kind across three screens. Kind 0 forwards to handleBackPress. Kind 1
 * debounces dashboard clicks and posts a DispatchRunnable with code 6 to the fragment's view. Kind
 * 2 logs and passes a TutorialOverlayPermissionCallback to withFragmentActivity. Any other kind
 * does nothing.
 */
package app.screencontrol

import android.os.SystemClock
import android.view.View
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.fragments.onboarding.TutorialFragment
import app.runnables.DispatchRunnable
import logging.AppLogger
import app.onboarding.ui.TutorialOverlayPermissionCallback
import app.dialogs.withFragmentActivity

class MultiClickListener(val target: Any, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as AppScreenSettings).handleBackPress()
            1 -> {
                val dashboard = target as DashboardFragment
                // The check uses monotonic elapsedRealtime. For example, with a 1000 ms interval
                // and the last click at 5000, a click at 5600 is dropped, while one at 6100 is
                // accepted and stamps 6100.
                if (SystemClock.elapsedRealtime() - dashboard.lastClickTime > dashboard.clickIntervalMs) {
                    dashboard.lastClickTime = SystemClock.elapsedRealtime()
                    try {
                        val action = DispatchRunnable(dashboard, 6)
                        // If the fragment has no view, nothing is posted, yet the new stamp still
                        // blocks clicks within the interval.
                        dashboard.view?.post(action)
                    } catch (e: Exception) {
                    }
                }
            }
            2 -> {
                val tutorial = target as TutorialFragment
                AppLogger.tree.debug("AppLockTag: " + "btnlock clicked")
                val callback = TutorialOverlayPermissionCallback(tutorial)
                tutorial.withFragmentActivity(callback)
            }
        }
    }
}
