/*
 * Shows the unlock-limit dialog through PasswordSettings.showLimitDialog, built from
 * AppHelper.getAttemptOptions, with NoOpStringCallback as its selection callback.
 */
package com.example.applocker.ui.settings.passwordSetting

import android.app.Activity
import app.dialogs.AppHelper
import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel

/**
 * Shows the unlock limit selection dialog
 */
class UnlockLimitDialogShower(
    private val settings: PasswordSettings,
    private val selectedIndex: Int
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val options = ArrayList<GenericDialogModel>()
        val values = AppHelper.getAttemptOptions(activity)
        // Only the entry at selectedIndex is marked: with three options and selectedIndex 1 the
        // flags are false, true, false, and an out-of-range index marks none.
        values.forEachIndexed { index, s ->
            options.add(GenericDialogModel(s, index == selectedIndex))
        }
        settings.showLimitDialog(settings.binding.unlockLimitSubHead, settings.binding.unlockLimitCount, options, selectedIndex, "Setting", NoOpStringCallback)
    }
}
