/*
 * Defers one of several callbacks using a type code and two untyped arguments. run casts them by
 * type and forwards them to camera, state, audio, work, ad or result receivers. Non-null casts
 * throw on null or mistyped input, while the nullable branches pass null on. Any code outside 0 to
 * 6 reaches the result-dispatch branch.
 */
package app.tasks3

import android.hardware.camera2.CameraCaptureSession

import app.ads.PlayerState
import app.audio.AudioEventListener
import app.common.StateObserver
import app.results.ResultDispatcher
import app.scheduling.WorkTimeoutHandler
import app.work.WorkToken

import com.applovin.impl.a7_2
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.Util
import com.vungle.ads.b_2
import com.vungle.ads.`b_2$b`

import java.io.Serializable

/** Runs one of several small deferred callbacks, selected by [type]. */
class SwitchRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val first1 = first as CameraCaptureSessionCompat.StateCallbackExecutorWrapper
                val second1 = second as CameraCaptureSession
                first1.callback.onConfigureFailed(second1)
            }

            1 -> {
                val observer = first as StateObserver
                val listener = second as StateObserver.Listener
                // The state is read while holding the observer's lock. The listener is then called
                // after the lock is released, so it runs without holding that lock.
                val state = synchronized(observer.lock) {
                    observer.state
                }
                listener.onStateChanged(state)
            }

            2 -> {
                val second1 = second as String
                val dispatcher = first as AudioEventListener.EventDispatcher
                dispatcher.listener.onDecoderReleased(second1)
            }

            3 -> {
                val timeoutHandler = first as WorkTimeoutHandler
                val token = second as WorkToken
                // The work tied to the token is stopped through the handler's launcher, with 3
                // passed as the second argument.
                timeoutHandler.launcher.stopWork(token, 3)
            }

            4 -> {
                // Both casts are nullable, so null values reach a7_2.a_2.a unchanged.
                val second1 = second as a7_2?
                val first1 = first as a7_2.a_2?
                a7_2.a_2.a(first1, second1)
            }

            5 -> {
                val first1 = first as AudioRendererEventListener.EventDispatcher
                val second1 = second as String?
                val audioRendererEventListener = first1.b
                val i = Util.SDK_INT
                audioRendererEventListener.onAudioDecoderReleased(second1)
            }

            6 -> {
                // The player state must be non-null here, while the ad may be null.
                val second1 = second as PlayerState
                val ad = first as b_2?
                `b_2$b`.b(ad, second1)
            }

            else -> {
                // second must be a non-null Serializable; it is passed to the static
                // ResultDispatcher.dispatch along with the dispatcher.
                val dispatcher = first as ResultDispatcher
                val second1 = second as Serializable
                ResultDispatcher.dispatch(dispatcher, second1)
            }
        }
    }
}
