package app.passwordsetting

import android.content.DialogInterface

/** Cancel on a choice dialog (lock-type info, app theme): closes it and changes nothing. */
class LockInfoCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
