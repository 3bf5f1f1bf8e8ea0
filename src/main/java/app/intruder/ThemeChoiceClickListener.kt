/*
 * Runs when the Apply button of the theme dialog is pressed. It ignores the button index it
 * receives and instead reads the row index that the row listeners last stored in the shared
 * IntRef: 0 for light, 1 for dark, 2 for system default. Each branch repaints the rows for that
 * index, logs three events through AppHelper, passes the matching mode string to
 * applyThemeSelection and cancels the dialog.
 */
package app.intruder

import android.app.Activity
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.AppHelper
import app.dialogs.applyThemeSelection
import kotlin.jvm.internal.Ref

class ThemeChoiceClickListener(
    private val selectedItem: Ref.IntRef,
    private val host: BaseFunctionsFragment,
    private val activity: Activity,
    private val lightModeBtn: ConstraintLayout,
    private val darkModeBtn: ConstraintLayout,
    private val systemDefaultBtn: ConstraintLayout,
    private val lightModeText: TextView,
    private val darkModeText: TextView,
    private val systemDefaultText: TextView,
    private val lightModeImg: ImageView,
    private val darkModeImg: ImageView,
    private val systemDefaultImg: ImageView,
    private val tickLight: ImageView,
    private val tickDark: ImageView,
    private val tickSystem: ImageView,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The mode strings used below are the same ones that ThemeDialogLauncher compares with
        // appState.themeMode to pick the starting index. Any value other than 0, 1 or 2 matches no
        // branch, so nothing is logged or applied.
        when (selectedItem.element) {
            0 -> {
                // For example, if the dialog opened with themeMode "Dark mode" and no row was
                // tapped, the element is still 1 and this light branch is skipped in favour of the
                // dark one.
                host.updateTabs(
                    activity,
                    0,
                    lightModeBtn,
                    darkModeBtn,
                    systemDefaultBtn,
                    lightModeImg,
                    darkModeImg,
                    systemDefaultImg,
                    tickLight,
                    tickDark,
                    tickSystem
                )
                // Each event uses the same string as both its name and its value; between
                // branches, only the mode part of the names differs.
                AppHelper.logMarketEvent("M_setting_light_mode_apply", "M_setting_light_mode_apply")
                AppHelper.logP01MarketEvent(
                    "App_theme_light_mode_apply_99",
                    "App_theme_light_mode_apply_99"
                )
                AppHelper.logDesignEvent("D_se_theme_light", "D_se_theme_light")

                // The theme call comes after the logging and before cancel, so the dialog closes
                // only after applyThemeSelection has returned.
                activity.applyThemeSelection("Light mode")
                dialog.cancel()
            }

            1 -> {
                host.updateTabs(
                    activity,
                    1,
                    lightModeBtn,
                    darkModeBtn,
                    systemDefaultBtn,
                    lightModeImg,
                    darkModeImg,
                    systemDefaultImg,
                    tickLight,
                    tickDark,
                    tickSystem
                )
                AppHelper.logMarketEvent("M_setting_dark_mode_apply", "M_setting_dark_mode_apply")
                AppHelper.logP01MarketEvent(
                    "App_theme_dark_mode_apply_99",
                    "App_theme_dark_mode_apply_99"
                )
                AppHelper.logDesignEvent("D_se_theme_dark", "D_se_theme_dark")
                activity.applyThemeSelection("Dark mode")
                dialog.cancel()
            }

            // This branch can be reached even before Android Q, where the row is hidden, if the
            // stored themeMode was already "System default".
            2 -> {
                host.updateTabs(
                    activity,
                    2,
                    lightModeBtn,
                    darkModeBtn,
                    systemDefaultBtn,
                    lightModeImg,
                    darkModeImg,
                    systemDefaultImg,
                    tickLight,
                    tickDark,
                    tickSystem
                )
                AppHelper.logMarketEvent(
                    "M_setting_default_mode_apply",
                    "M_setting_default_mode_apply"
                )
                AppHelper.logP01MarketEvent(
                    "App_theme_default_mode_apply_99",
                    "App_theme_default_mode_apply_99"
                )
                AppHelper.logDesignEvent("D_se_theme_system", "D_se_theme_system")
                activity.applyThemeSelection("System default")
                dialog.cancel()
            }
        }
    }
}
