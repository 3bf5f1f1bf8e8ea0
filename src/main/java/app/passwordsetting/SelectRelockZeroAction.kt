/*
 * For a given activity, stores seekValue 0, checks the after-exit option, disables and hides the
 * binding's seekbarIndicator, and highlights that option's label.
 */
package app.passwordsetting

import android.app.Activity
import app.dialogs.AppHelper
import app.ui.binding.RelockLimitDialogBinding
import androidx.core.content.ContextCompat as ContextColors
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

/**
 * Selects immediate relock after exit
 */
class SelectRelockZeroAction(
    private val settings: PasswordSettings,
    private val dialogBinding: RelockLimitDialogBinding
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        with(settings) {
            seekValue = 0
            with(dialogBinding) {
                // Only the after-exit option is changed. The other check marks and label colors
                // keep their current state, unlike in SelectPinRelockAction.
                ivAfterExit.isChecked = true
                seekbarIndicator.isEnabled = false
                AppHelper.hideView(seekbarIndicator)
                tvAfterExit.setTextColor(ContextColors.getColor(activity, R.color.Txt_Heading))
            }
        }
    }
}
