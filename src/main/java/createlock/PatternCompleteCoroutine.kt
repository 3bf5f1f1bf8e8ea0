/*
 * Finishes saving a newly drawn pattern and sends the user onward according to the screen's
 * identity. The pattern flags are written on the caller's dispatcher. Everything after that runs
 * on the main thread under exceptionHandler, so Toasts and navigation happen on the UI thread. For
 * passwordSettings, the screen navigates up and the service is restarted; for forgotPassword, the
 * activity finishes. Any other identity goes on to the splash ad and from there to the dashboard.
 */
package createlock

import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment

import app.dialogs.exceptionHandler
import app.dialogs.withFragmentActivity
import app.intruder.ServiceRestartLambda
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.createlock.PatternPin
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun patternCompleteCoroutine(pin: PatternPin, patternPoints: List<PatternLockView.Dot>) {
    pin.tinyDb.putString("patternCode", pin.storedCode)
    // Setting isPin to false while isPasswordSet is true marks the pattern, rather than a PIN, as
    // the active lock.
    pin.tinyDb.putBoolean("isPin", false)
    pin.tinyDb.putBoolean("isPasswordSet", true)
    withContext(Dispatchers.Main + exceptionHandler) {
        pin.tinyDb.putString("lockType", "pattern")
        when (pin.identity) {
            "passwordSettings" -> {
                AppLogger.logMessage("MyPattern 5")
                pin.activity?.let { Toast.makeText(it, it.getString(R.string.new_pattern_set), Toast.LENGTH_SHORT).show() }
                pin.logMarket("M_setting_change_password_success", "M_setting_change_password_success")
                NavHostFragment.findNavController(pin).navigateUp()
            }
            "forgotPassword" -> {
                AppLogger.logMessage("MyPattern 6")
                Toast.makeText(pin.activity, pin.getString(R.string.pattern_reset_success), Toast.LENGTH_LONG).show()
                pin.activity?.finish()
            }
            else -> {
                pin.logMarket("M_create_lock_screen_pattern_done", "M_create_lock_screen_pattern_done")
                pin.logP01Market("Splash_confirm_pattern_99", "Splash_confirm_pattern_99")
                pin.withFragmentActivity(SplashAdShowAction(pin))
            }
        }
        // This runs after the when block, so the restart is requested only after navigateUp has
        // already been issued.
        if (pin.identity == "passwordSettings") {
            pin.withFragmentActivity(ServiceRestartLambda)
        }
    }
}
