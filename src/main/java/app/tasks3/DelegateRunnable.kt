/*
 * Defers one of a few callbacks behind a type code and two untyped arguments. run casts the
 * arguments by type and forwards them. Camera session readiness and state changes go to their
 * listeners. Type 2 settles a worker's result future under its lock. Any other code forwards to a
 * static helper.
 */
package app.tasks3

import android.hardware.camera2.CameraCaptureSession

import androidx.work.impl.workers.ConstraintTrackingWorker

import app.camera.state.StateNotifier
import app.futures.SettableResultFuture
import app.support.StateSource
import app.tasks.ConstraintTrackingTags

import com.applovin.impl.sdk.j_2
import com.applovin.sdk.AppLovinSdk
import com.google.common.util.concurrent.ListenableFuture

/** Runs one of several small deferred callbacks, selected by [type]. */
class DelegateRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val first1 = first as CameraCaptureSessionCompat.StateCallbackExecutorWrapper
                val second1 = second as CameraCaptureSession
                // The session goes to the wrapped callback's onReady on the thread running this
                // Runnable.
                first1.callback.onReady(second1)
            }

            1 -> {
                val source = first as StateSource
                val listener = second as StateNotifier.Listener
                listener.onStateChanged(source)
            }

            2 -> {
                val first1 = first as ConstraintTrackingWorker
                val future = second as ListenableFuture<androidx.work.c_2.a_2>
                // Synchronizing on b makes the check of c and the update of d a single step for
                // any other code that also locks b. If c is true, d is set directly to the fixed
                // result and the given future is ignored. Otherwise d follows the given future.
                synchronized(first1.b) {
                    if (first1.c) {
                        // Constraints are no longer met, so the work is retried.
                        val resultFuture: SettableResultFuture<androidx.work.c_2.a_2> = first1.d
                        ConstraintTrackingTags.TAG
                        resultFuture.set(androidx.work.c_2.a_2.b_2())
                    } else {
                        first1.d.setFuture(future)
                    }
                }
            }

            else -> {
                // The nullable casts let null values pass through to j_2.q unchanged.
                val sdk = first as j_2?
                val sdkInitializationListener = second as AppLovinSdk.SdkInitializationListener?
                j_2.q(sdk, sdkInitializationListener)
            }
        }
    }
}
