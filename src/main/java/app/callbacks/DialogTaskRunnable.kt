/*
 * Runs a deferred dialog step chosen by kind. Kind 2 passes the full-screen image to a delete step
 * through its fragment activity, kind 3 dismisses a dialog, and other kinds do nothing.
 */
package app.callbacks

import android.app.Dialog
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.intruderSelfie.gallery.DeleteActivityLambda
import com.example.applocker.ui.features.intruderSelfie.gallery.FullScreenImage

class DialogTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as FullScreenImage).run { withFragmentActivity(DeleteActivityLambda(this)) }
            3 -> (target as Dialog).dismiss()
        }
    }
}
