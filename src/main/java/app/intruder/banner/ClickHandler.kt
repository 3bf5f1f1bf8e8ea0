/*
 * A click listener chosen by reason. With 0, the IntruderSelfieFragment drops its banner ad and
 * navigates to the gallery. With 1, MainSettingFragment runs PasswordSettingClickHandler,
 * rate-limited by the fragment's lastCheckTime and checkIntervalMs. Any other value clicks
 * useFingerSwitch on PasswordSettings. owner is cast per branch, so a mismatched reason throws
 * ClassCastException.
 */
package app.intruder.banner

import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.PasswordSettingClickHandler
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings

class ClickHandler(
    private val owner: BaseFunctionsFragment,
    private val reason: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (reason) {
        0 -> {
            val fragment = owner as IntruderSelfieFragment
            try {
                // The banner is destroyed before navigating; if navigate throws, the failure is
                // swallowed and the ad stays destroyed.
                fragment.destroyBannerAd()
                AppHelper.logP01MarketEvent("Intruder_selfie_gallery_click_99","Intruder_selfie_gallery_click_99")
                NavHostFragment.findNavController(fragment).navigate(R.id.action_intruderSelfie_to_galleryMain,null)
            } catch (e: Exception) {

            }
        }

        1 -> {
            val fragment = owner as MainSettingFragment
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the throttle. For
            // example, with an interval of 1000 and lastCheckTime 5000, a click at 5800 is ignored
            // and one at 6200 runs. A gap exactly equal to the interval is also ignored, because
            // the check is a strict greater-than.
            val now = SystemClock.elapsedRealtime()

            // Ignore clicks that come too soon after the previous one
            if (now - fragment.lastCheckTime > fragment.checkIntervalMs) {
                try {
                    // The timestamp is updated before the handler runs, so even a failing attempt
                    // starts a new throttle window.
                    fragment.lastCheckTime = SystemClock.elapsedRealtime()

                    val passwordSettingClickHandler = PasswordSettingClickHandler(fragment)
                    fragment.withFragmentActivity(passwordSettingClickHandler)
                } catch (e: IllegalStateException) {
                    AppLogger.logger.log("MainSettingFragment -> ${e.message}")
                } catch (e: IllegalArgumentException) {
                    AppLogger.logger.log("MainSettingFragment -> ${e.message}")
                } catch (e: RemoteException) {
                    AppLogger.logger.log("MainSettingFragment -> ${e.message}")
                } catch (e: RuntimeException) {
                    AppLogger.logger.log("MainSettingFragment -> ${e.message}")
                } catch (e: Exception) {
                    AppLogger.logger.log("MainSettingFragment -> $e")
                }
            }
        }

        else -> {
            val fragment = owner as PasswordSettings
            // performClick fires the switch's own listeners as if the user had tapped it.
            fragment.binding.useFingerSwitch.performClick()

        }

        }
    }

}
