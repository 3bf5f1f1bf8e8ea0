package autostart

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.dialogs.showAutostartDialog

/**
 * Auto-start (background start) permission for manufacturers whose own settings screen the
 * dashboard opens.
 */
class AutoStartHelper {
    /** The permission dialog while it is open. */
    var dialog: Dialog? = null

    /** True on the manufacturers the dashboard has an auto-start settings screen for. */
    fun isAutoStartAvailable(): Boolean = Build.MANUFACTURER.lowercase() in MANUFACTURERS

    /** Shows the auto-start dialog; [onAllow] runs when the user allows. */
    fun showPermissionDialog(activity: Activity, onAllow: () -> Unit) {
        dialog = activity.showAutostartDialog(false) { allowed ->
            dialog = null
            if (allowed) onAllow()
        }
    }

    companion object {
        private val MANUFACTURERS = setOf("letv", "honor", "oppo", "vivo", "nokia", "xiaomi", "asus")

        fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        /** Opens the given activity of another package; throws when it cannot be started. */
        fun launchComponent(context: Context, packageName: String, className: String) {
            context.startActivity(Intent().setComponent(ComponentName(packageName, className)))
        }
    }
}
