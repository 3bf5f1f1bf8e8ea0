/*
 * Kind 3 sets the popup's PIN status text to the pin_message string, and the safe calls skip this
 * when binding or a nested view is null.
 */
package app.callbacks

import app.locker.popup.PopupWindowView
import com.applocker.applock.apps.lock.fingerprint.locker.R

class UiTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as PopupWindowView).run { binding?.headerInclude?.pinStatusText?.text = context.resources.getString(R.string.pin_message) }
            else -> Unit
        }
    }
}
