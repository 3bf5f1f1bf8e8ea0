package app.callbacks

import com.example.applocker.ui.fragments.startSplash.Splash

/**
 * kind selects the callback: 3 goes on from the splash once its wait is over. target and argument
 * are cast to the types that branch expects, so a mismatched pair throws ClassCastException.
 */
class SwitchTaskRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as Splash).run {
                argument as String
                refreshView()
            }
        }
    }
}
