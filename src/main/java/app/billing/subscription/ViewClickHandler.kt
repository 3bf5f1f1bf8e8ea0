package app.billing.subscription

import android.os.RemoteException
import android.os.SystemClock
import android.view.View

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.FeaturesActivityAction
import com.example.applocker.ui.features.FeaturesFragment

import app.helpers.FragmentUtils
import app.logging.AppLogger
import app.nativeads.AdClickListener
import app.premium.PremiumUtils

class ViewClickHandler(
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 expects a SubscriptionDialog and kind 2 a FeaturesFragment. Any kind other than 0, 1
     * and 2 expects an AdClickListener, and a mismatched payload throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dlg = payload as SubscriptionDialog
                PremiumUtils.runWithActivity(dlg, SubscriptionContinueLambda(dlg))
            }

            1 -> {
                val act = payload as com.applovin.impl.mediation.debugger.ui.testmode.a_2
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(act, v)
            }

            2 -> {
                val fragment = payload as FeaturesFragment
                // Failures are logged at debug level and swallowed, so a bad click never crashes
                // the fragment.
                try {
                    // ignore clicks that come faster than the fragment's click interval
                    if (SystemClock.elapsedRealtime() - fragment.lastClickTime > fragment.clickInterval) {

                        // The time is stored before the action runs, so an action that throws
                        // still throttles the next fast click.
                        fragment.lastClickTime = SystemClock.elapsedRealtime()

                        FragmentUtils.withActivity(fragment, FeaturesActivityAction(fragment))
                    }
                } catch (e: IllegalStateException) {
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
            else -> {
                val list = payload as AdClickListener
                // The match is by view id, so any clicked view carrying the call-to-action id
                // reports 2, and every other view reports 1.
                val code = if (v.id == R.id.nativeads_call_to_action) 2 else 1
                list.onAdClick(code, v)
            }
        }
    }
}
