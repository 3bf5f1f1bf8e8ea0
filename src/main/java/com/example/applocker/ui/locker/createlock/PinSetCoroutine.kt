/*
 * Finishes PIN creation once the new PIN has been stored, recording pin as the lock type and then
 * branching on identity. In passwordSettings mode it confirms with a Toast, logs success and
 * navigates up. In forgotPassword mode it shows a reset Toast and finishes the activity. In any
 * other mode it logs the setup events and hands off to SplashAdShowAction.
 */
package com.example.applocker.ui.locker.createlock

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.dialogs.withFragmentActivity
import app.intruder.ServiceRestartLambda
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import createlock.SplashAdShowAction

suspend fun PatternPin.PinSetCoroutine(pin: String?) {
    tinyDb.putString("lockType", "pin")
    if (identity == "passwordSettings") {
        if (activity != null) {
            Toast.makeText(
                activity,
                getString(R.string.new_pin_set),
                Toast.LENGTH_SHORT
            ).show()
        }
        logMarket(
            "M_setting_change_password_success",
            "M_setting_change_password_success"
        )
        findNavController().navigateUp()
    } else if (identity == "forgotPassword") {
        Toast.makeText(activity, getString(R.string.pin_reset_success), Toast.LENGTH_LONG)
            .show()
        activity?.finish()
    } else {
        logMarket(
            "M_create_lock_screen_pin_done",
            "M_create_lock_screen_pin_done"
        )
        logP01Market("Splash_confirm_pin_99", "Splash_confirm_pin_99")
        AppLogger.debug("MyPin 5")
        withFragmentActivity(SplashAdShowAction(this))
    }
    // This second check runs after the navigateUp above, so ServiceRestartLambda is started only
    // for a password change made from settings.
    if (identity == "passwordSettings") {
        withFragmentActivity(ServiceRestartLambda)
    }
}
