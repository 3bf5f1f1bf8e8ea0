/*
 * Runs a deferred action chosen by kind: kind 4 starts the Intent from the popup view's context,
 * and any other kind does nothing.
 */
package app.callbacks

import android.content.Intent
import app.locker.popup.PopupWindowView

class ActionRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // An exception from startActivity is caught and printed, not rethrown, so the posting
            // thread goes on.
            4 -> (first as PopupWindowView).run { val intent = second as Intent; try { context.startActivity(intent) } catch (e: Exception) { e.printStackTrace() } }
            else -> Unit
        }
    }
}
