/*
 * Activity callback for the audible alert button: clears the repository's first-launch flag, fires
 * three event calls, then navigates from the features fragment to the MelveRex destination.
 */
package com.example.applocker.ui.features

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import com.applocker.applock.apps.lock.fingerprint.locker.R

class MelveRexClick(private val fragment: FeaturesFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // The flag is cleared before the events and navigation, so it stays cleared even if those
        // later calls throw.
        fragment.viewModel.repository.isFirstLaunch = false
        logMarketEvent(
            "M_magic_audible_alert_button_click",
            "M_magic_audible_alert_button_click"
        )
        logDesignEvent("D_fe_audible", "D_fe_audible")
        logP01MarketEvent("All_tools_audible_alert_click_99", "All_tools_audible_alert_click_99")
        fragment.findNavController().navigate(R.id.action_featuresFragment_to_melveRex, null)
    }
}
