/*
 * View click listener for the lock theme button: fires three event calls, then routes through
 * withFragmentActivity to CyteNixNavigation, which clears the first-launch flag and opens the
 * CyteNix destination.
 */
package com.example.applocker.ui.features

import android.view.View
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.withFragmentActivity
import logging.AppLogger

class LockThemeButtonClick(private val fragment: FeaturesFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        try {
            logMarketEvent(
                "M_magic_lock_theme_button_clicked",
                "M_magic_lock_theme_button_clicked"
            )
            logP01MarketEvent(
                "All_tools_lock_theme_click_99",
                "All_tools_lock_theme_click_99"
            )
            logDesignEvent("D_fe_lock_theme", "D_fe_lock_theme")
            // The lock-theme step is handed to withFragmentActivity as an activity-taking
            // CyteNixNavigation.
            fragment.withFragmentActivity(CyteNixNavigation(fragment))
        } catch (e: Exception) {
            // Any Exception from the event calls or the hand-off is logged here and not rethrown.
            AppLogger.log("FeatureSettings lockThemeBtn exception -> $e")
        }
    }
}
