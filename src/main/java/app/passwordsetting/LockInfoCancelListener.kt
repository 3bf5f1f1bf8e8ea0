package app.passwordsetting

import android.content.DialogInterface

/** Cancel on the lock-type info dialog: closes it and keeps the current lock type. */
class LockInfoCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
