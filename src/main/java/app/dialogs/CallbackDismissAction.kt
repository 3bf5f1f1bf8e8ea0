/*
 * Runs onConfirm, then dismisses the dialog if one was given, when invoked as a no-argument
 * function.
 */
package app.dialogs

import android.app.AlertDialog

class CallbackDismissAction(
    val onConfirm: () -> Unit,
    val dialog: AlertDialog?
) : Function0<Unit> {
    override operator fun invoke() {
        onConfirm()
        dialog?.dismiss()
    }
}
