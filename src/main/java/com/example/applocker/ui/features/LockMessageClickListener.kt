/*
 * Handles a tap on the lock-message row. It records three analytics events and, if the features
 * screen is still current, clears isFirstLaunch and opens the lock message customisation screen.
 */
package com.example.applocker.ui.features

import android.view.View
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.dialogs.AppHelper

class LockMessageClickListener(
    private val fragment: FeaturesFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Logging events
        AppHelper.logMarketEvent(
            "M_setting_lock_message_click",
            "M_setting_lock_message_click"
        )
        AppHelper.logP01MarketEvent(
            "All_tools_lock_screen_message_click_99",
            "All_tools_lock_screen_message_click_99"
        )
        AppHelper.logDesignEvent(
            "D_fe_lock_message",
            "D_fe_lock_message"
        )

        // Navigate only while the features screen is the current destination
        val navController = fragment.findNavController()

        // A second tap after navigating finds another current destination and is ignored rather
        // than calling an action that destination lacks. The events above are still logged.
        if (navController.currentDestination?.id == R.id.featuresFragment) {
            fragment.viewModel.repository.isFirstLaunch = false
            navController.navigate(R.id.action_featuresFragment_to_customizeLockMessageScreen, null)
        }
    }
}
