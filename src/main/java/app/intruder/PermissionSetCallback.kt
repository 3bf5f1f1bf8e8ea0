package app.intruder

import logging.AppLogger

/**
 * Runs when the notification request finishes. The permission argument is ignored, so the flow is
 * marked done and locking starts either way.
 */
class PermissionSetCallback(val settings: BaseFunctionsFragment) : (Boolean) -> Unit {

    override fun invoke(permission: Boolean) {
        settings.viewModel.appState.isPermissionRequested = true
        settings.viewModel.appState.isPermissionFlowDone = true

        AppLogger.log("checkCallbacks -> permissionFun 2")

        AppLogger.log("checkCallbacks -> permissionFun 3")
        settings.tinyDb.putBoolean("isPermissionSet", true)
        settings.startLockService()
        settings.applyLockState()
    }
}
