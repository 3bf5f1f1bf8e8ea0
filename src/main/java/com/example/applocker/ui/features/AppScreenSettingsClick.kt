/*
 * Click action that, given an Activity, fires three event calls for the app screen setting button
 * and then navigates from the features fragment to the app screen settings destination.
 */
package com.example.applocker.ui.features

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import com.applocker.applock.apps.lock.fingerprint.locker.R

class AppScreenSettingsClick(private val fragment: FeaturesFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        logMarketEvent("M_magic_app_screen_setting_button_click", "app_screen_setting_click")
        logP01MarketEvent("All_tools_app_screen_setting_click_99", "All_tools_app_screen_setting_click_99")
        logDesignEvent("D_fe_screen_setting", "D_fe_screen_setting")
        // Navigation comes last, so the event calls have already run even if navigate throws.
        fragment.findNavController().navigate(R.id.action_featuresFragment_to_appScreenSettings, null)
    }
}
