/*
 * Packs a type code and two untyped arguments into a Runnable so a callback can run later. It
 * reports a closed camera device, finishes a fragment transition, forwards a MaxError, or reports
 * an audio renderer error. Any code other than 0, 1 or 2 is handled as the audio renderer case.
 */
package app.tasks3

import android.hardware.camera2.CameraDevice
import android.util.Log

import androidx.fragment.app.f0_2
import androidx.fragment.app.h_2
import androidx.fragment.app.z0_2

import com.applovin.impl.wm
import com.applovin.mediation.MaxError
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.Util

/** Runs one of several small deferred callbacks, selected by [type]. */
class DispatchRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val first2 = first as CameraDeviceCompat.StateCallbackExecutorWrapper
                val second2 = second as CameraDevice
                first2.callback.onClosed(second2)
            }

            1 -> {
                val first1 = first as h_2.c_2
                val second1 = second as z0_2.b_2
                // first1.a() runs before the log line, so the message is written only after it
                // returns. Whether it is logged at all depends on f0_2.K(2).
                first1.a()
                if (f0_2.K(2)) {
                    Log.v("FragmentManager", "Transition for operation $second1 has completed")
                }
            }

            2 -> {
                wm.m(first as wm?, second as MaxError?)
            }

            else -> {
                // first1 must be an EventDispatcher, while the exception may be null. It is
                // forwarded as is to the listener held in b.
                val first1 = first as AudioRendererEventListener.EventDispatcher
                val second1 = second as Exception?
                val audioRendererEventListener = first1.b
                val i = Util.SDK_INT
                audioRendererEventListener.j(second1)
            }
        }
    }
}
