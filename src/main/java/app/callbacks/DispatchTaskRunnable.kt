package app.callbacks

import adsupport.AdController
import android.view.View
import cameracore.Checks
import com.applovin.impl.jy
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import drm.DefaultSessionManager
import drm.SessionManager
import logging.AppLogger
import mediasource.ProgressiveLoader
import tracking.Reporter

/**
 * Kinds 0 to 8 select an action, and any other value flushes target as a Reporter.
 */
class DispatchTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PermissionDialogClickListener).run { update(sessionState.current) }
            // target must be a LinkedHashSet, so observers are notified in insertion order, each
            // through its own owner.
            1 -> { for (o in target as LinkedHashSet<*>) (o as ObserverEntry).owner().notifyObserver(o) }
            // Only a preacquired reference is accepted, and any other SessionReference throws
            // ClassCastException.
            2 -> ((target as SessionManager.SessionReference) as DefaultSessionManager.PreacquiredReference).release()
            3 -> (target as ProgressiveLoader).maybeFinishPrepare()
            4 -> {
                Checks.verify(target)
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            5 -> (target as DashboardFragment).run {
                AppLogger.instance.log("MoveTab, Observer in Handler 1")
                // The tab changes only from the first page, so a repeated post while on the second
                // page does nothing.
                if (binding.viewPager.currentItem == 0) { AppLogger.instance.log("MoveTab, Observer in Handler 2"); binding.viewPager.currentItem = 1 }
            }
            // 8 is View.GONE.
            6 -> (target as View).run { visibility = 8 }
            7 -> { val wi = target as WorkInitializer; wi.d.b(jy(wi)) }
            8 -> AdController.Helper.runPending(target as AdController)
            else -> Reporter.flush(target as Reporter)
        }
    }
}
