/*
 * Switches the lock-type tabs between pin and pattern. It first records the chosen type on
 * CyteNix, then restyles both tabs. The selected tab gets the white icon tint, the OnPrimary label
 * and the enabled indicator, while the other tab gets the secondary colours and the plain
 * indicator. ThemePagerSetup later reads the stored type to pick which saved theme index to show.
 */
package app.cytenix.ui

import android.app.Activity
import androidx.core.content.ContextCompat as ContextColors
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.cyteNix.CyteNix

class ThemeSelectionUpdater(
    private val themes: CyteNix,
    private val lockType: String
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Stored before the binding check, so the type is kept even when there are no views to
        // restyle.
        themes.currentLockType = lockType
        themes.binding?.let { b ->
            when {
                // Only the exact strings "Pin" and "Pattern" restyle the tabs; any other value
                // leaves them as they were.
                lockType == "Pin" -> {
                    b.pinIcon.setImageResource(R.drawable.ic_lock_type_pin)
                    b.patternIcon.setImageResource(R.drawable.ic_lock_type_pattern)
                    // Both icon tints resolve colours from the pattern icon's context, while the
                    // label colours come from the activity.
                    b.pinIcon.setColorFilter(ContextColors.getColor(b.patternIcon.context, R.color.white))
                    b.patternIcon.setColorFilter(ContextColors.getColor(b.patternIcon.context, R.color.Icon_Secondary))
                    b.pinLabel.setTextColor(ContextColors.getColor(activity, R.color.OnPrimary))
                    b.patternLabel.setTextColor(ContextColors.getColor(activity, R.color.Txt_On_Secondary))
                    b.pinIndicator.setBackgroundResource(R.drawable.tab_indicator_bkg_enable)
                    b.patternIndicator.setBackgroundResource(R.drawable.tab_indicator_bkg)
                }
                lockType == "Pattern" -> {
                    b.pinIcon.setImageResource(R.drawable.ic_lock_type_pin)
                    b.patternIcon.setImageResource(R.drawable.ic_lock_type_pattern)
                    b.patternIcon.setColorFilter(ContextColors.getColor(b.patternIcon.context, R.color.white))
                    b.pinIcon.setColorFilter(ContextColors.getColor(b.patternIcon.context, R.color.Icon_Secondary))
                    b.patternLabel.setTextColor(ContextColors.getColor(activity, R.color.OnPrimary))
                    b.pinLabel.setTextColor(ContextColors.getColor(activity, R.color.Txt_On_Secondary))
                    b.patternIndicator.setBackgroundResource(R.drawable.tab_indicator_bkg_enable)
                    b.pinIndicator.setBackgroundResource(R.drawable.tab_indicator_bkg)
                }
            }
        }
    }
}
