/*
 * Builds the theme pager once the CyteNix binding exists, and does nothing while the binding is
 * null. It creates a fresh ThemeAdapter with pin or pattern previews and sets up the ViewPager2 to
 * show scaled neighbouring pages. It then attaches ThemePageChangeListener and jumps to the theme
 * index saved for the current lock type.
 */
package app.cytenix.ui

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.CompositePageTransformer
import app.dialogs.ThemeUtils
import com.example.applocker.ui.features.cyteNix.CyteNix
import logging.AppLogger

class ThemePagerSetup(
    private val themes: CyteNix
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        themes.binding?.let { b ->
            themes.adapter = ThemeAdapter()
            val tinyDb = themes.tinyDb
            when {
                // Pattern previews are used only when tinyDb exists and isPin is false; a null
                // tinyDb falls through to the pin previews.
                tinyDb != null && !tinyDb.getBoolean("isPin") -> {
                    themes.adapter?.setThemeResources(ThemeUtils.patternMockups, ThemeUtils.themeBackgrounds)
                }
                else -> {
                    themes.adapter?.setThemeResources(ThemeUtils.pinMockups, ThemeUtils.themeBackgrounds)
                }
            }
            b.viewPager.setAdapter(themes.adapter)
            b.viewPager.setClipToPadding(false)
            b.viewPager.setClipChildren(false)
            b.viewPager.setOffscreenPageLimit(3)
            // Child 0 of a ViewPager2 is its internal RecyclerView, which is the view that draws
            // the overscroll effect.
            b.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER)
            val compositePageTransformer = CompositePageTransformer().apply {
                addTransformer(ScalePageTransformer())
            }
            b.viewPager.setPageTransformer(compositePageTransformer)
            b.viewPager.registerOnPageChangeCallback(ThemePageChangeListener(themes))
            // Any lock type other than "Pin", including null, reads the pattern theme key.
            var themeType = if (themes.currentLockType == "Pin") {
                AppLogger.instance.log("AppLockTag: theme if")
                "pin_theme_code"
            } else {
                AppLogger.instance.log("AppLockTag: theme else")
                "pattern_code"
            }
            themes.tinyDb?.run {
                val theme = getInt(themeType)
                AppLogger.instance.log("AppLockTag: set navigate theme $theme")
                when {
                    themes.binding != null -> {
                        themes.binding?.viewPager?.let { vp ->
                            vp.setCurrentItem(theme, false)
                        }
                    }
                }
            }
        }
    }
}
