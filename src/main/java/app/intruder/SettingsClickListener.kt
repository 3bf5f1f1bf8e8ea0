/*
 * Opens the app's settings screen from a dialog button, passing the fragment's view-model
 * repository; the clicked button and dialog are ignored.
 */
package app.intruder

import android.app.Activity
import android.content.DialogInterface
import app.dialogs.openAppSettings

class SettingsClickListener(private val activity: Activity, private val fragment: BaseFunctionsFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, which: Int) {
        activity.openAppSettings(fragment.viewModel.repository)
    }
}
