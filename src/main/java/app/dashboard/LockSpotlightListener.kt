package app.dashboard

import logging.AppLogger
import spotlight.SpotlightCallback

class LockSpotlightListener(private val owner: DashboardListFragment) : SpotlightCallback {
    override fun onStarted() {
        AppLogger.log("handleLockSpotlight : onStarted")
        // Does nothing when the dashboard fragment or binding is absent, or when page 0 is already
        // shown.
        owner.dashboardFragment?.mainBinding()?.let { binding ->
            if (binding.viewPager.currentItem != 0) {
                // Return to the first page and sync the tab indicator with it
                binding.viewPager.b(0, false)
                binding.tabLayout.n(0, 0f, true, true, true)
            }
        }
    }

    override fun onStopped() {

    }
}
