/*
 * A click listener for the features hub's fake error message entry. After a time-based debounce it
 * records three analytics events, marks the repository's first launch as over and navigates to the
 * fake error message screen. Any exception thrown along the way is logged at debug level and
 * swallowed, so a failed navigation leaves the user on the same screen.
 */
package app.billing.subscription

import android.os.RemoteException
import android.os.SystemClock
import android.view.View

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.FeaturesFragment
import androidx.navigation.fragment.findNavController
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import logging.AppLogger

class ViewClickDispatcher(
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Kind 2, the features hub's fake error message row, is the one the app creates: the payload
     * is the FeaturesFragment.
     */
    override fun onClick(v: View?) {
        // Any kind other than 2 falls through with no effect.
        when (kind) {
            2 -> {
                // This cast sits outside the try, so a payload that is not a FeaturesFragment
                // throws ClassCastException uncaught.
                val fragment = payload as FeaturesFragment
                try {
                    // ignore clicks that come faster than the fragment's click interval
                    if (SystemClock.elapsedRealtime() - fragment.lastClickTime > fragment.clickInterval) {

                        // The timestamp is taken before navigating, so even a click whose
                        // navigation fails still starts a new interval.
                        fragment.lastClickTime = SystemClock.elapsedRealtime()

                        logMarketEvent(
                            "M_magic_fake_error_message_button_click",
                            "M_magic_fake_error_message_button_click"
                        )
                        logP01MarketEvent(
                            "All_tools_fake_error_click_99",
                            "All_tools_fake_error_click_99"
                        )

                        logDesignEvent(
                            "D_fe_fake_message",
                            "D_fe_fake_message",
                        )
                        // The first-launch flag is cleared before navigating, so it stays cleared
                        // even if navigate throws.
                        fragment.viewModel.repository.isFirstLaunch = false

                        // findNavController throws IllegalStateException when the fragment has no
                        // NavController. navigate throws IllegalArgumentException when the action
                        // is not reachable from the current destination. Both are caught below.
                        fragment.findNavController()
                            .navigate(R.id.action_featuresFragment_to_fakeErrorMessage, null)
                    }
                } catch (e: IllegalStateException) {
                    // Every catch logs the same tag and message, so the log does not show which
                    // type was thrown. The specific types come first because a broader catch
                    // placed earlier would make them unreachable.
                    AppLogger.instance.debug(
                        String.format(
                            "%s -> %s",
                            "MainSettingFragment",
                            e.message
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    AppLogger.instance.debug(
                        String.format(
                            "%s -> %s",
                            "MainSettingFragment",
                            e.message
                        )
                    )
                } catch (e: RemoteException) {
                    AppLogger.instance.debug(
                        String.format(
                            "%s -> %s",
                            "MainSettingFragment",
                            e.message
                        )
                    )
                } catch (e: RuntimeException) {
                    AppLogger.instance.debug(
                        String.format(
                            "%s -> %s",
                            "MainSettingFragment",
                            e.message
                        )
                    )
                } catch (e: Exception) {
                    AppLogger.instance.debug(
                        String.format(
                            "%s -> %s",
                            "MainSettingFragment",
                            e.message
                        )
                    )
                }
            }
        }
    }
}
