package app.callbacks

import android.view.View
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import logging.AppLogger

/**
 * Kind 5 moves the dashboard to the locked tab and kind 6 hides a view; other kinds do nothing.
 */
class DispatchTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as DashboardFragment).run {
                AppLogger.instance.log("MoveTab, Observer in Handler 1")
                // The tab changes only from the first page, so a repeated post while on the second
                // page does nothing.
                if (binding.viewPager.currentItem == 0) { AppLogger.instance.log("MoveTab, Observer in Handler 2"); binding.viewPager.currentItem = 1 }
            }
            6 -> (target as View).run { visibility = View.GONE }
            // The other kinds were library tasks that nothing here posts.
            else -> {}
        }
    }
}
