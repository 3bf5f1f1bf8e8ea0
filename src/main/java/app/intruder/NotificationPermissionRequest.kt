package app.intruder

import android.Manifest
import android.app.Activity
import app.dialogs.requestPermissionsWithDialog
import logging.AppLogger

class NotificationPermissionRequest(val activity: Activity, val settings: BaseFunctionsFragment) : (Boolean) -> Unit {
    override fun invoke(permission: Boolean) {
        // True asks for notification permission, and PermissionSetCallback finishes the flow.
        // False skips that request and goes straight to onPermissionAllowed.
        if (permission) {
            settings.viewModel.appState.isPermissionRequested = true
            AppLogger.log("checkCallbacks -> permissionFun 1")
            activity.requestPermissionsWithDialog(
                settings.viewModel.appState,
                callback = (PermissionSetCallback(settings)),
                false,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            )

        } else {
            AppLogger.log("checkCallbacks -> permissionFun 4")
            BaseFunctionsFragment.DEFAULT_INT
            settings.onPermissionAllowed(activity)
        }
    }
}
