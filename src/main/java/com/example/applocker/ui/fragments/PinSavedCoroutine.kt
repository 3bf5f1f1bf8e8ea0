/*
 * Completes a confirmed PIN save on the main thread by first writing "lockType" as "pin". For
 * "passwordSettings" it toasts and calls m on the nav controller. For "forgotPassword" it toasts
 * success and finishes the activity. Any other identity goes through PatternPin.showInterstitial.
 * Afterwards, only "passwordSettings" also passes PinSetListener to runAfterClick.
 */
package com.example.applocker.ui.fragments

import android.util.Log
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import n6.runAfterClick
import nc.DebugLog
import w5.PinSetListener

suspend fun PinSavedCoroutine(pin:PatternPin,pinin:String?) {
    pin.prefs().putString("lockType", "pin")
    if (pin.identity == "passwordSettings") {
        val context = pin.activity
        context?.let {
            Toast.makeText(
                it,
                it.getString(R.string.new_pin_set),
                Toast.LENGTH_SHORT
            ).show()
        }
        Log.d("TestRelease","findNavController 4: ")
        pin.findNavController().m()
    } else if (pin.identity == "forgotPassword") {
        DebugLog.debug("MyPin 4 $pinin, ${pin.firstEntry}")
        Toast.makeText(
            pin.activity,
            pin.getString(R.string.pin_reset_success),
            Toast.LENGTH_LONG
        ).show()
        pin.activity?.finish()
    } else {
        DebugLog.debug("MyPin 5 $pinin, ${pin.firstEntry}")

        PatternPin.showInterstitial(pin)
    }

    if (pin.identity == "passwordSettings") {
        pin.runAfterClick(PinSetListener)
    }

}
