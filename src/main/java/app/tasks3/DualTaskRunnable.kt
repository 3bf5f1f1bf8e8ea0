/*
 * Bundles a type code with three untyped arguments. Type 0 reports a prepared surface to the
 * camera session callback through CaptureSessionApi23; any other type finishes a pending fragment
 * operation.
 */
package app.tasks3

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

import androidx.fragment.app.h_2
import androidx.fragment.app.z0_2

/** Runs one of two small deferred callbacks, selected by [type]. */
class DualTaskRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val wrapper = first as CameraCaptureSessionCompat.StateCallbackExecutorWrapper
                val cameraCaptureSession = second as CameraCaptureSession
                val surface = third as Surface
                CaptureSessionApi23.onSurfacePrepared(wrapper.callback, cameraCaptureSession, surface)
            }

            else -> {
                val arrayList = first as MutableList<Any>
                val operation = second as z0_2.b_2
                val controller = third as h_2
                // The contains check makes a repeated run for the same operation do nothing. Only
                // the run that removes it from the list applies its final state to the fragment's
                // view.
                if (arrayList.contains(operation)) {
                    arrayList.remove(operation)
                    val view = operation.c.mView
                    val finalState = operation.a
                    finalState.a(view)
                }
            }
        }
    }
}
