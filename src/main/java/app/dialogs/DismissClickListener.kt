package app.dialogs

import android.app.Dialog
import android.view.View

/** A dialog's declining button: reports false to [callback], then closes [dialog]. */
class DismissClickListener(
    private val callback: (Boolean) -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(false)
        dialog.dismiss()
    }
}
