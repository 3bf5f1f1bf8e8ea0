/*
 * A callback that takes an Activity: it cancels the given dialog and moves the PasswordSettings
 * fragment to the pattern/PIN screen, passing the chosen lock type along.
 */
package app.passwordsetting

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import logging.AppLogger

class PinPatternNavigationAction(
    private val dialog: DialogInterface,
    private val settings: PasswordSettings,
    private val lockType: String
) :
    (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        try {

            // The dialog is cancelled before navigating, so it does not stay on screen over the
            // next destination.
            dialog.cancel()

            if (settings.tinyDb.getBoolean("fingerprint")) {
                if (settings.activity != null) {

                }

            }
            val bundle = Bundle()
            // The "identity" value tells the destination screen that it was opened from password
            // settings, and "lockType" carries the type chosen in the dialog.
            bundle.putString("identity", "passwordSettings")
            bundle.putString("lockType", lockType)

            NavHostFragment.findNavController(settings).navigate(R.id.action_passwordSettings_to_patternPin, bundle)
        } catch (e: Exception) {
            // A navigation failure, such as the action being invalid from the current destination,
            // is only logged.
            AppLogger.instance.log("Navigation action pinPattern exception $e")
        }


    }
}
