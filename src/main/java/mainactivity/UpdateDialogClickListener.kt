/*
 * Button handler that calls a() on the activity's appUpdateManager, skipping it when null, then
 * cancels the dialog regardless of the button.
 */
package mainactivity

import android.content.DialogInterface
import com.example.applocker.ui.activity.MainActivity

class UpdateDialogClickListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        activity.appUpdateManager?.a()
        dialog.cancel()
    }
}
