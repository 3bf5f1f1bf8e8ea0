/*
 * Adapts a plain Kotlin function into a dialog dismiss listener that ignores which dialog closed.
 */
package app.billing.subscription

import android.content.DialogInterface

class DismissListener(
    val callback: () -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        callback()
    }
}
