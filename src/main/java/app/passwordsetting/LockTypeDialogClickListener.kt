package app.passwordsetting

import android.content.DialogInterface
import android.os.SystemClock
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

/**
 * Click handler for lock type dialog
 */
class LockTypeDialogClickListener(
    private val settings: PasswordSettings,
    private val lockType: String
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(settings) {
            // Ignores clicks that come within the check interval of the last one
            if (SystemClock.elapsedRealtime() - lastCheckTime > checkIntervalMs) {
                // The time is read again after the check, so the interval counts from this
                // accepted click.
                lastCheckTime = SystemClock.elapsedRealtime()
                withFragmentActivity(PinPatternNavigationAction(dialog!!, this, this@LockTypeDialogClickListener.lockType))
            }
        }
    }
}
