package app.dialogs

import android.content.DialogInterface

/** Runs [action] when the dialog is cancelled (back press or a tap outside it). */
class CancelListener(private val action: () -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) = action()
}
