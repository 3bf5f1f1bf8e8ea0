/*
 * Reacts to the enable switch on the lock-screen message screen: it stores the new state on the
 * screen, refreshes its views and logs an enable or disable event.
 */
package app.lockscreen

import android.widget.CompoundButton
import com.example.applocker.ui.features.lock_screen_message.CustomizeLockMessageScreen
import app.dialogs.AppHelper
import logging.AppLogger

class CheckedChangeListener(private val screen: CustomizeLockMessageScreen): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Set before updateViewState so the refresh reads the new value.
        screen.messageEnabled = isChecked
        AppLogger.instance.debug("WindowMessageScreen : setOnCheckedChangeListener ${screen.messageEnabled}")
        screen.updateViewState()
        if (isChecked) {
            AppHelper.logMarketEvent("M_setting_lock_screen_enable", "M_setting_lock_screen_enable")
        } else {
            AppHelper.logMarketEvent("M_setting_lock_screen_disable", "M_setting_lock_screen_disable")
        }
    }
}
