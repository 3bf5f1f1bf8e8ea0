/*
 * Runs one of several deferred callbacks chosen by kind, casting target and argument to the types
 * that branch expects, so a mismatched pair throws ClassCastException. Depending on kind it
 * forwards a capture result, reports that a camera is available, closes a JPEG processor and its
 * image reader, or runs a callback and then dismisses a dialog. Any kind above 4 submits argument
 * as a String to an event queue.
 */
package app.callbacks

import analytics.EventQueue
import android.app.Dialog
import android.os.Build
import app.dialogs.runDelayed
import cameracompat.CameraManagerWrapper
import cameracore.CameraLog
import cameracore.CapturePipeline
import cameraimpl.CaptureCallback
import cameraimpl.CaptureResultData
import imageprocessing.YuvToJpegProcessor

class CallbackTaskRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureCallback).onCompleted(argument as CaptureResultData)
            1 -> (target as CameraManagerWrapper.CallbackWrapper).callback.onCameraAvailable(argument as String)
            2 -> {
                val processor = target as YuvToJpegProcessor
                val pipeline = argument as CapturePipeline
                // The branch does nothing below API 26, so on older versions the processor and
                // reader stay open.
                if (Build.VERSION.SDK_INT >= 26) {
                    // The closed flag and the processing count are read and set under the
                    // processor's lock, so only one caller can switch closed to true. A later call
                    // finds it already true and skips the block.
                    synchronized(processor.lock) {
                        if (!processor.closed) {
                            processor.closed = true
                            // The output closes here only when processingCount is 0 and an output
                            // exists. Otherwise it stays open, and this code only logs that
                            // closing is deferred.
                            if (processor.processingCount == 0 && processor.output != null) {
                                CameraLog.debug("YuvToJpegProcessor", "No processing in progress. Closing immediately.")
                                processor.output!!.close()
                            } else {
                                CameraLog.debug("YuvToJpegProcessor",
                                    "close() called while processing. Will close after completion.")
                            }
                        }
                    }
                    // The reader is detached before it is closed, and both steps are skipped when
                    // the pipeline has no reader.
                    val reader = pipeline.reader
                    if (reader != null) {
                        reader.detach()
                        pipeline.reader!!.close()
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as () -> Unit
                val dialog = argument as Dialog
                callback.invoke()
                // DialogTaskRunnable with kind 3 dismisses the dialog 1000 ms after the callback
                // has run.
                runDelayed(DialogTaskRunnable(dialog, 3), 1000L)
            }
            4 -> com.my.tracker.obfuscated.p_2.e(target as com.my.tracker.obfuscated.p_2, argument as com.my.tracker.obfuscated.p_2.a_2)
            else -> EventQueue.submit(target as EventQueue, argument as String)
        }
    }
}
