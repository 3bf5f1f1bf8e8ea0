/*
 * View click listener for the protected vault button: fires three event calls, clears the
 * repository's first-launch flag, then navigates to the vault destination, all inside one try
 * block.
 */
package com.example.applocker.ui.features

import android.view.View
import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R

class VaultClickHandler(private val fragment: FeaturesFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        try {
            logMarketEvent(
                "M_magic_lock_protected_vault_btn_click",
                "M_magic_lock_protected_vault_btn_click"
            )
            logP01MarketEvent(
                "All_tools_Protected_vault_click_99",
                "All_tools_Protected_vault_click_99"
            )
            logDesignEvent("D_fe_vault", "D_fe_vault")
            // The flag is cleared after the events, so an exception from any of them skips both
            // this step and the navigation.
            fragment.viewModel.repository.isFirstLaunch = false
            fragment.findNavController().navigate(R.id.action_featuresFragment_to_vaultFragment, null)
        } catch (ex: Exception) {
            // The exception is only logged, and the click has no further effect.
            AppLogger.log("MainSettingFragment -> $ex")

        }
    }
}
