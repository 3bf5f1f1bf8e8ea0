/*
 * Click handler shared by two fragments and chosen by kind: 0 hides the keyboard and goes back on
 * the message screen, and any other value logs two events and opens the relock dialog on the
 * password settings screen.
 */
package app.lockscreen

import android.view.View
import androidx.fragment.app.Fragment
import com.example.applocker.ui.features.lock_screen_message.CustomizeLockMessageScreen
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import app.passwordsetting.RelockDialogAction
import app.dialogs.AppHelper
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.withFragmentActivity

class ClickListener(private val target: Fragment, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                // This cast throws ClassCastException when kind and target don't match.
                val screen = target as CustomizeLockMessageScreen
                clearFocusAndHideKeyboard(v)
                screen.onBackClicked()
            }
            else -> {
                val screen = target as PasswordSettings
                AppHelper.logMarketEvent("M_setting_relock_button_click", "M_setting_relock_button_click")
                AppHelper.logDesignEvent("D_adv_relock", "D_adv_relock")
                screen.withFragmentActivity(RelockDialogAction(screen))
            }
        }
    }
}
