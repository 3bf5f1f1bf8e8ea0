/*
 * Calls openAppSettings on the given activity with the fragment's preferences, whichever dialog
 * button triggered it.
 */
package app.permission

import android.app.Activity
import android.content.DialogInterface
import app.dialogs.openAppSettings

class SettingsClickListener (private val activity: Activity, private val fragment: BaseVaultFragment ) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.openAppSettings(fragment.preferences)
    }
}
