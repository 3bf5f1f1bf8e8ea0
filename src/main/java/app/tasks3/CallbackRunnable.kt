/*
 * Bundles a type code with two untyped arguments so one of many small callbacks can be handed to
 * an executor or handler and run later. run selects a branch by type, casts both arguments and
 * forwards them. Branches 0 to 4 and 9 cast to non-null types, so a null or mistyped argument
 * throws there. The remaining branches use nullable casts and pass the arguments straight to
 * static helpers. Any code outside 0 to 11, negatives included, reaches the last branch.
 */
package app.tasks3

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.view.View
import android.widget.ImageView

import app.analytics.EventCollector
import app.audio.AudioEventListener
import app.camera.state.StateNotifier
import app.dialogs.setViewVisibleAnimated
import app.futures.BaseFuture
import app.support.SessionStateCallback

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applovin.impl.gc_2
import com.applovin.impl.he_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.n5_2
import com.applovin.impl.q1_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAdDisplayListener
import com.example.applocker.ui.fragments.onboarding.OnBoarding1
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import com.my.tracker.obfuscated.b_2

import app.work.TutorialBinding

/** Runs one of several small deferred callbacks, selected by [type]. */
class CallbackRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            // The session goes to the wrapped callback's onActive on whichever thread runs this
            // Runnable.
            0 -> {
                val first1 = first as CameraCaptureSessionCompat.StateCallbackExecutorWrapper
                val second1 = second as CameraCaptureSession
                first1.callback.onActive(second1)
            }

            1 -> {
                val stateCallback = first as SessionStateCallback
                val listener = second as StateNotifier.Listener
                // The listener receives the callback's enclosing object, read from its this$0
                // reference, not the callback itself.
                listener.onStateChanged(stateCallback.`this$0`)
            }

            2 -> {
                val dispatcher = first as AudioEventListener.EventDispatcher
                val second1 = second as Exception
                dispatcher.listener.onAudioError(second1)
            }

            3 -> {
                val first1 = first as EventCollector.PendingEvent
                val second1 = second as EventCollector
                // The collector is given the time and payload stored in the pending event, not
                // values taken when run executes.
                second1.dispatch(first1.eventTime, first1.payload)
            }

            4 -> {
                val first1 = first as TutorialBinding
                // If the result future holds a Cancellation, the second future is cancelled with
                // interruption allowed. In that case it must be non-null, or the !! throws
                // NullPointerException. Otherwise nothing happens.
                val second1 = second as ListenableFuture<*>?
                if (first1.resultFuture.value is BaseFuture.Cancellation) {
                    second1!!.cancel(true)
                }
            }

            // This and the other nullable branches forward both arguments unchanged, null
            // included, to the named static helper. A non-null argument of another type still
            // throws on the cast.
            5 -> {
                val first1 = first as AppLovinAdDisplayListener?
                val second1 = second as String?
                gc_2.u(first1, second1)
            }

            6 -> {
                val first1 = first as MaxAdViewImpl?
                val second1 = second as he_2?
                MaxAdViewImpl.j(first1, second1)
            }

            7 -> {
                val listener = first as q1_2.a_2?
                val second1 = second as n5_2?
                q1_2.a_2.d(listener, second1)
            }

            8 -> {
                val second1 = second as Uri?
                val imageView = first as ImageView?
                ImageViewUtils.f(second1, imageView)
            }

            // This is the third onboarding step. Unlike the second step in ActionRunnable, it also
            // fades in the action button and the footer, so all four views become visible
            // together.
            9 -> {
                val second1 = second as View
                val onBoarding1 = first as OnBoarding1
                onBoarding1.binding.titleText.setText(second1.resources.getString(R.string.onboarding_3_title))
                onBoarding1.binding.subtitleText.setText(second1.resources.getString(R.string.onboarding_3_subtitle))
                setViewVisibleAnimated(onBoarding1.binding.titleText, true)
                setViewVisibleAnimated(onBoarding1.binding.subtitleText, true)
                setViewVisibleAnimated(onBoarding1.binding.actionButton, true)
                setViewVisibleAnimated(onBoarding1.binding.footerView, true)
            }

            10 -> {
                val imageDownload = first as ImageDownload?
                val second1 = second as TaskCompletionSource<*>?
                ImageDownload.a(imageDownload, second1)
            }

            11 -> {
                val collector = first as MemoryGaugeCollector?
                val timer = second as Timer?
                MemoryGaugeCollector.b(collector, timer)
            }

            else -> {
                // The fallback takes every unmatched type, so a wrong code silently lands here. It
                // throws only if a non-null argument has another type.
                val tracker = first as b_2?
                val second1 = second as Intent?
                b_2.a(tracker, second1)
            }
        }
    }
}
