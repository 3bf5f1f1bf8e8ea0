package app.tasks3

import android.hardware.camera2.CameraCaptureSession
import android.util.Pair
import android.view.View

import com.android.installreferrer.api.ReferrerDetails
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.onboarding.OnBoarding1
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import com.my.tracker.obfuscated.w_2

import app.billing.PurchaseFlowManager.PurchaseFlow
import app.camera.CompleterTask
import app.model.BillingModel

import app.dialogs.setViewVisibleAnimated

/** Runs one of several small deferred callbacks, selected by [type]. */
class ActionRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val first1 = first as CameraCaptureSessionCompat.StateCallbackExecutorWrapper
                val second1 = second as CameraCaptureSession
                CaptureSessionApi26.onCaptureQueueEmpty(first1.callback, second1)
            }

            1 -> {
                val completerTask = first as CompleterTask
                val completer = second as androidx.concurrent.futures.c_2.a_2
                completerTask.attachCompleter(completer)
            }

            2 -> {
                val constraintSet = first as androidx.constraintlayout.motion.widget.c_2
                val viewArr = second as Array<View>
                // A key of -1 skips that tag. The first key is stamped with the current time, and
                // the second key is cleared.
                if (constraintSet.p != -1) {
                    for (view: View in viewArr) {
                        // Each view gets its own nanoTime reading, so stamps within one pass can
                        // differ slightly.
                        view.setTag(constraintSet.p, System.nanoTime())
                    }
                }
                if (constraintSet.q != -1) {
                    for (view: View in viewArr) {
                        view.setTag(constraintSet.q, null)
                    }
                }
            }

            3 -> {
                val pair = second as Pair<Int, BillingModel.Key>
                val purchaseFlow = first as PurchaseFlow
                purchaseFlow.`this$0`.eventListener.onEvent(pair.first, pair.second)
            }

            4 -> {
                val second1 = second as View
                val onBoarding1 = first as OnBoarding1
                // The texts are set before the views animate in, so they appear already showing
                // the new strings.
                onBoarding1.binding.titleText.setText(second1.resources.getString(R.string.onboarding_2_title))
                onBoarding1.binding.subtitleText.setText(second1.resources.getString(R.string.onboarding_2_subtitle))
                setViewVisibleAnimated(onBoarding1.binding.titleText, true)
                setViewVisibleAnimated(onBoarding1.binding.subtitleText, true)
            }

            5 -> {
                val first1 = first as LockScreenActivity
                val list = second as MutableList<PatternLockView.Dot>?
                LockScreenActivity.DEFAULT_INDEX
                val lockView = first1.patternLockView
                if (lockView != null) {
                    lockView.setViewMode(0)
                }
                // The property is read and null-checked again rather than reusing lockView.
                val patternLockView = first1.patternLockView
                if (patternLockView != null) {
                    val pattern = patternLockView.pattern
                    // If a pattern exists, list must be non-null, or `!!` throws.
                    pattern?.removeAll(list!!)
                }
                // The caller's list is emptied after its dots are removed from the pattern.
                list?.clear()
            }

            6 -> {
                val first1 = first as MemoryGaugeCollector
                val second1 = second as Timer
                MemoryGaugeCollector.a(first1, second1)
            }

            else -> {
                val first1 = first as w_2
                val second1 = second as ReferrerDetails
                w_2.a(first1, second1)
            }
        }
    }
}
