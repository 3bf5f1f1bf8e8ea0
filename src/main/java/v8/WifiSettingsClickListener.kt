/*
 * Dialog button handler that opens the system Wi-Fi settings screen.
 */
package v8

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class WifiSettingsClickListener(val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            // Fails with ActivityNotFoundException if no app handles the intent, and the error is
            // only logged.
            activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
