/*
 * Decides whether to show the notification permission request before the permission flow of a
 * BaseFunctionsFragment continues. On true, it marks the request in appState and asks for
 * POST_NOTIFICATIONS, and PermissionSetCallback finishes the flow. On false, it skips the request
 * and calls onPermissionAllowed directly.
 */
package app.intruder

import android.Manifest
import android.app.Activity
import app.dialogs.requestPermissionsWithDialog
import logging.AppLogger

class NotificationPermissionRequest(val activity: Activity, val fragment: BaseFunctionsFragment) : (Boolean) -> Unit {
    override fun invoke(permission: Boolean) {
        if (permission) {
            fragment.viewModel.appState.isPermissionRequested = true
            AppLogger.log("checkCallbacks -> permissionFun 1")
            activity.requestPermissionsWithDialog(
                fragment.viewModel.appState,
                callback = (PermissionSetCallback(fragment)),
                false,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            )

        } else {
            AppLogger.log("checkCallbacks -> permissionFun 4")
            BaseFunctionsFragment.DEFAULT_INT
            fragment.onPermissionAllowed(activity)
        }
    }
}
