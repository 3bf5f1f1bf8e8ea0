/*
 * Handles the system back press for a player fragment by logging it and running
 * PlayerDisplayAction through withFragmentActivity, the same step CloseClickListener takes.
 */
package com.example.applocker.ui.vault.preview

import androidx.activity.OnBackPressedCallback
import logging.AppLogger
import app.dialogs.withFragmentActivity
import app.vault.preview.PlayerDisplayAction

/**
 * Passing true creates the callback enabled, so it takes back presses as soon as it is registered.
 */
class BackPressCallback(private val fragment: PlayerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AppLogger.logError("backpress called")
        fragment.withFragmentActivity(PlayerDisplayAction(fragment))
    }
}
