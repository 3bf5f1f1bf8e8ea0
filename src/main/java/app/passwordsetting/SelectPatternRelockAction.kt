/*
 * Selects the after-screen-off option in the relock dialog. It checks only that option, highlights
 * its label while dimming the other two, stores seekValue 9, and disables and hides the seek bar.
 * It also sets the shared BooleanRef to true, which any holder of the same reference can read.
 */
package app.passwordsetting

import android.app.Activity
import app.dialogs.AppHelper
import app.ui.binding.RelockLimitDialogBinding
import androidx.core.content.ContextCompat as ContextColors
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.warkiz.widget.IndicatorSeekBar
import kotlin.jvm.internal.Ref

/**
 * Selects the relock after screen off option in the relock dialog
 */
class SelectPatternRelockAction(
    private val activity: Activity,
    private val dialogBinding: RelockLimitDialogBinding,
    private val settings: PasswordSettings,
    private val seekBar: IndicatorSeekBar,
    private val selected: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() = with(dialogBinding) {
        selected.element = true
        ivAfterExit.isChecked = false
        ivAfterScreenOff.isChecked = true
        ivCustomizeTime.isChecked = false
        tvAfterExit.setTextColor(ContextColors.getColor(activity, R.color.Txt_Body_Text))
        tvAfterScreenOff.setTextColor(ContextColors.getColor(activity, R.color.Txt_Heading))
        tvCustomizeTime.setTextColor(ContextColors.getColor(activity, R.color.Txt_Body_Text))
        // SelectRelockNineAction stores the same 9 and checks the same option.
        settings.seekValue = 9
        seekBar.isEnabled = false
        AppHelper.hideView(seekBar)
        // The trailing Unit makes the with block, and so invoke, return Unit as the () -> Unit
        // type requires.
        Unit
    }
}
