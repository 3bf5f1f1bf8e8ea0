package app.billing.subscription

import android.os.RemoteException
import android.os.SystemClock
import android.view.View

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.FeaturesFragment
import com.example.applocker.ui.features.intruderSelfie.gallery.IntruderGalleryFragment
import com.my.target.b3_2
import com.my.target.c1_2
import com.my.target.n1_2

import app.coroutines.Dispatching
import app.coroutines.Launcher
import app.coroutines.Scopes
import app.helpers.EventLogger
import app.logging.AppLogger
import app.popup.PopupController
import app.state.AppState

class ViewClickDispatcher(
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * The payload type depends on kind, and a mismatched payload throws ClassCastException.
     * Unlisted kinds expect b3_2.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dlg = payload as SubscriptionDialog
                dlg.dialog?.dismiss()
            }

            1 -> {
                val act = payload as com.applovin.impl.mediation.debugger.ui.testmode.a_2
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(act, v)
            }

            2 -> {
                val fragment = payload as FeaturesFragment
                // Any exception from logging or navigation is logged at debug level under
                // "MainSettingFragment" and the click is dropped, so it never crashes the
                // fragment.
                try {
                    // ignore clicks that come faster than the fragment's click interval
                    if (SystemClock.elapsedRealtime() - fragment.lastClickTime > fragment.clickInterval) {

                        // The time is recorded before logging and navigating, so a click that
                        // later throws still blocks an immediate repeat.
                        fragment.lastClickTime = SystemClock.elapsedRealtime()

                        EventLogger.logEvent(
                            "M_magic_fake_error_message_button_click",
                            "M_magic_fake_error_message_button_click"
                        )
                        EventLogger.logToolsEvent(
                            "All_tools_fake_error_click_99",
                            "All_tools_fake_error_click_99"
                        )

                        EventLogger.logFeatureEvent(
                            "D_fe_fake_message",
                            "D_fe_fake_message",
                        )
                        // The flag is cleared before navigation, so it stays false even if
                        // navigation throws.
                        fragment.viewModel.settings.isActive = false

                        androidx.appcompat.widget.n_2.d(fragment)
                            .k(R.id.action_featuresFragment_to_fakeErrorMessage, null)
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

            3 -> {
                val intruderGallery = payload as IntruderGalleryFragment
                intruderGallery.handleBack()


            }

            4 -> {
                val popup = payload as PopupController
                // The click task runs in a new coroutine on the worker dispatcher. This handler
                // does not wait for it, so the task may run after pendingText is cleared and the
                // popup closed.
                Launcher.launchDefault(
                            Scopes.scopeOf(Dispatching.worker),
                            null,
                            PopupController.ClickTask(popup, null),
                            3,
                        )


                // This runs right after the launch, not after the task finishes.
                AppState.pendingText = ""
                popup.close()
            }

            5 -> {
                val nad = payload as n1_2
                nad.B?.c()
            }

            else -> {
                val wrapper = payload as b3_2
                val listener = wrapper.j as c1_2.a_2
                listener.a(1, v)
            }
        }
    }
}
