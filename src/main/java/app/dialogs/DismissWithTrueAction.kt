/*
 * When invoked, reports true to onResult, then dismisses the non-null dialog.
 */
package app.dialogs

import android.app.AlertDialog

class DismissWithTrueAction(
    val onResult: (Boolean) -> Unit,
    val dialog: AlertDialog
) : Function0<Unit> {
    override operator fun invoke() {
        onResult(true)
        dialog.dismiss()
    }
}
