/*
 * Handles a tap on the lock-animation row. It records three analytics events, clears the
 * repository's isFirstLaunch flag and navigates to the lock animations screen, catching and
 * logging any exception.
 */
package com.example.applocker.ui.features

import android.view.View
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import logging.AppLogger
import app.dialogs.AppHelper

class LockAnimationClickListener(
    private val fragment: FeaturesFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // One try covers both logging and navigation, so a throw from any logging call also skips
        // the navigation.
        try {
            AppHelper.logMarketEvent(
                "M_magic_lock_animation_button_click",
                "M_magic_lock_animation_button_click"
            )
            AppHelper.logP01MarketEvent(
                "All_tools_lock_screen_animation_click_99",
                "All_tools_lock_screen_animation_click_99"
            )
            AppHelper.logDesignEvent(
                "D_fe_lock_animation",
                "D_fe_lock_animation"
            )

            // Set before navigating, so it is cleared even when navigate throws on an action the
            // current destination lacks.
            fragment.viewModel.repository.isFirstLaunch = false
            fragment.findNavController().navigate(R.id.action_featuresFragment_to_lockAnimations, null)
        } catch (e: Exception) {
            AppLogger.d("MainSettingFragment -> " + e.message)
        }
    }
}
