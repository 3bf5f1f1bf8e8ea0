/*
 * One click listener is shared by three settings fragments, and kind picks which. Kind 0 dismisses
 * the AppScreenSettings dialog, if there is one. Kind 1 logs three events and navigates from main
 * settings to language selection. Any other kind treats the target as PasswordSettings, debounces
 * the click, and passes a PinNavigator to withFragmentActivity.
 */
package app.screencontrol

import android.os.SystemClock
import android.view.View
import base.BaseFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.example.applocker.ui.settings.passwordSetting.PinNavigator
import utils.logCountedEvent
import utils.logEvent
import utils.logShortEvent
import utils.withFragmentActivity

class SettingsClickListener(
    val target: BaseFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                // target is typed BaseFragment, so a kind that does not match the fragment's class
                // throws ClassCastException.
                val self = target as AppScreenSettings
                run {
                    self.dialog?.dismiss()
                }
            }

            1 -> {
                val self = target as MainSettingFragment
                run {
                    val nav = androidx.appcompat.widget.n_2.d(self)
                    // A null destination, or any destination other than mainSettings, skips both
                    // logging and navigation, so a repeat click after leaving does nothing.
                    if (nav.currentDestination()?.let { it.id == R.id.mainSettings } == true) {
                        logEvent("M_setting_language_button_click", "M_setting_language_button_click")
                        logCountedEvent("Setting_app_language_click_99", "Setting_app_language_click_99")
                        logShortEvent("D_se_app_lang", "D_se_app_lang")
                        nav.navigate(R.id.action_mainSettings_to_languageSelection, null)
                    }
                }
            }
            else -> {
                val self = target as PasswordSettings
                run {
                    // A click counts only if more than clickIntervalMs has passed since
                    // lastClickTime, which is stamped before navigating.
                    if (SystemClock.elapsedRealtime() - self.lastClickTime > self.clickIntervalMs) {
                        self.lastClickTime = SystemClock.elapsedRealtime()
                        self.withFragmentActivity(PinNavigator(self))
                    }
                }
            }
        }
    }
}
