/*
 * Mirrors the Pattern tab handler for pins. When the lock type is not already "Pin", it marks Pin
 * selected, loads pin mockups with the shared backgrounds, posts FragmentActionRunnable action 5
 * and reselects the current page. The "Pin" string must match the one the apply button checks.
 */
package app.cytenix.ui

import android.view.View
import com.example.applocker.ui.features.cyteNix.CyteNix
import app.dialogs.ThemeUtils
import app.callbacks.FragmentActionRunnable
import app.dialogs.withFragmentActivity

class PinTabSelectLambda(private val themes: CyteNix) : (View) -> Unit {

    override fun invoke(it: View) {
        if (themes.currentLockType != "Pin") {
            withFragmentActivity(themes, ThemeSelectionUpdater(themes, "Pin"))
            themes.adapter?.setThemeResources(ThemeUtils.pinMockups, ThemeUtils.themeBackgrounds)
            themes.binding?.viewPager?.post(FragmentActionRunnable(themes, 5))

            // Update to the same position to refresh
            themes.binding?.viewPager?.let { viewPager ->
                val currentPosition = viewPager.currentItem
                // Passing the current index without animation keeps the user on the same page
                // while the new mockups appear.
                themes.binding?.viewPager?.setCurrentItem(currentPosition, false) // `false` to avoid animated scroll

                CyteNix.selectTheme(themes, currentPosition)
            }
        }
    }
}
