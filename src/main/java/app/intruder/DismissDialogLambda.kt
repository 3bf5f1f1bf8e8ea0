/*
 * Dismisses the given dialog when invoked, or does nothing if there is none.
 */
package app.intruder

import android.app.AlertDialog

class DismissDialogLambda(private val dialog: AlertDialog?) : Function0<Unit> {
    override fun invoke() {
        dialog?.dismiss()
    }
}
