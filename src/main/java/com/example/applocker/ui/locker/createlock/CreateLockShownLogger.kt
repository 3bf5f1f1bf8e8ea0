/*
 * Logs the create-lock-screen-shown events to both market event channels, ignoring the activity it
 * is invoked with.
 */
package com.example.applocker.ui.locker.createlock

import android.app.Activity
import app.dialogs.AppHelper

object CreateLockShownLogger : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppHelper.logMarketEvent("M_create_lock_shown", "M_create_lock_screen_shown")
        AppHelper.logP01MarketEvent("Splash_create_lock_shown_99", "Splash_create_lock_shown_99")
    }
}
