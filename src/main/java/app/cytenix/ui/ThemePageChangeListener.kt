/*
 * Pager callback that logs scroll-state changes. On each page selection it applies the theme
 * through CyteNix.selectTheme, records the page in the adapter, then posts an AdapterRefreshTask.
 */
package app.cytenix.ui

import androidx.viewpager2.widget.ViewPager2
import com.example.applocker.ui.features.cyteNix.CyteNix
import logging.AppLogger

class ThemePageChangeListener(
    private val themes: CyteNix
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        AppLogger.instance.log("AppLockTag: onPageScrollStateChanged :$state")
    }

    override fun onPageSelected(position: Int) {
        CyteNix.selectTheme(themes, position)
        val adapter = themes.adapter
        if (adapter != null) {
            adapter.scrollTarget = position
        }
        // Refresh unless the adapter marks no scroll target
        if (adapter?.scrollTarget != -1) {
            // Posted so the refresh runs after this callback returns rather than during it; a null
            // adapter also passes the check above, and the task then does nothing.
            themes.binding?.viewPager?.post(AdapterRefreshTask(themes, position))
        }
    }
}
