/*
 * A click listener for the features hub's audible alert entry. After the same debounce on the
 * fragment's lastClickTime and clickInterval, it runs MelveRexClick against the fragment through
 * withFragmentActivity. Exceptions from that work are logged at debug level and not rethrown.
 */
package app.billing.subscription

import android.os.RemoteException
import android.os.SystemClock
import android.view.View

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.FeaturesFragment
import com.example.applocker.ui.features.MelveRexClick

import app.dialogs.withFragmentActivity
import logging.AppLogger

class ViewClickHandler(
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Kind 2, the features hub's audible alert row, is the one the app creates: the payload is the
     * FeaturesFragment.
     */
    override fun onClick(v: View) {
        // Kinds other than 2 do nothing.
        when (kind) {
            2 -> {
                // A payload that is not a FeaturesFragment throws ClassCastException here, outside
                // the try, so the handlers below do not catch it.
                val fragment = payload as FeaturesFragment
                try {
                    // ignore clicks that come faster than the fragment's click interval
                    if (SystemClock.elapsedRealtime() - fragment.lastClickTime > fragment.clickInterval) {

                        // The time is recorded before the action runs, so a click that throws
                        // still blocks the next click for the interval.
                        fragment.lastClickTime = SystemClock.elapsedRealtime()

                        withFragmentActivity(fragment, MelveRexClick(fragment))
                    }
                } catch (e: IllegalStateException) {
                    // Each catch writes the same tag and message, so the log does not show which
                    // type was thrown. Only Exception subclasses are caught, not Errors.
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
