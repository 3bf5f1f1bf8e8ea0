/*
 * When invoked, passes the index currently held in the shared IntRef to onIndexSelected, then
 * dismisses the dialog if present.
 */
package app.dialogs

import android.app.AlertDialog
import kotlin.jvm.internal.Ref

class IndexCallbackDismissAction(
    val onIndexSelected: (Int) -> Unit,
    val selectedIndex: Ref.IntRef,
    val dialog: AlertDialog?
) : Function0<Unit> {
    override operator fun invoke() {
        onIndexSelected(selectedIndex.element)
        dialog?.dismiss()
    }
}
