package app.callbacks

import android.content.Context
import com.example.applocker.ui.fragments.startSplash.Splash
import sqlite.QueryInterceptorDatabase
import startup.ContextInitializer
import video.VideoEventListener

/**
 * kind selects the callback, and target and argument are cast to the types that branch expects, so
 * a mismatched pair throws ClassCastException.
 */
class SwitchTaskRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CameraController).run {
                val tasks = argument as List<*>
                try {
                    attachAll(tasks)
                } finally {
                    // endUse sits in finally so every use is ended, even when attachAll throws.
                    control.endUse()
                }
            }
            1 -> (target as VideoEventListener.EventDispatcher).run {
                val msg = argument as String
                listener.onDecoderReleased(msg)
            }
            2 -> {
                target as QueryInterceptorDatabase
                argument as String
                emptyList<Any>()
                // No query callback is reachable here, so this path always fails.
                throw NullPointerException()
            }
            3 -> (target as Splash).run {
                argument as String
                continueStartup()
            }
            else -> ContextInitializer.initialize(target as Context, argument as ContextInitializer) // 4
        }
    }
}
