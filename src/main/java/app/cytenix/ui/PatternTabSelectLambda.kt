/*
 * Switches the theme pager to pattern mockups when the Pattern tab is tapped; tapping while
 * already on Pattern does nothing. It updates the selection through ThemeSelectionUpdater, swaps
 * the adapter's images, posts FragmentActionRunnable with action 5 and reselects the current page.
 */
package app.cytenix.ui

import android.view.View
import com.example.applocker.ui.features.cyteNix.CyteNix
import app.dialogs.ThemeUtils
import app.dialogs.withFragmentActivity
import app.callbacks.FragmentActionRunnable

class PatternTabSelectLambda(private val themes: CyteNix) : (View) -> Unit {
    override fun invoke(it: View) {
        if (themes.currentLockType != "Pattern") {
            withFragmentActivity(themes, ThemeSelectionUpdater(themes, "Pattern"))
            themes.adapter?.setThemeResources(
                ThemeUtils.patternMockups, ThemeUtils.themeBackgrounds
            )
            // post() only queues the runnable, so it runs after this method, including selectTheme
            // below, has finished.
            themes.binding?.viewPager?.post(FragmentActionRunnable((themes), 5))

            // Update to the same position to refresh

            themes.binding?.viewPager?.let { viewPager ->
                val currentPosition = viewPager.currentItem
                themes.binding?.viewPager?.setCurrentItem(currentPosition, false) // `false` to avoid animated scroll

                // The page index stays the same, so the theme at that index is reselected once the
                // mockups are swapped.
                CyteNix.selectTheme(themes, currentPosition)
            }
        }
    }
}
