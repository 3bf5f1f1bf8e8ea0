/*
 * Finishes the permission flow when the request dialog reports back. The Boolean result is
 * ignored, so a grant and a denial both mark the flow done, store isPermissionSet, start the lock
 * service and then apply the lock state.
 */
package app.intruder

import logging.AppLogger

class PermissionSetCallback(val fragment: BaseFunctionsFragment) : (Boolean) -> Unit {

    override fun invoke(permission: Boolean) {
        fragment.viewModel.appState.isPermissionRequested = true
        fragment.viewModel.appState.isPermissionFlowDone = true

        AppLogger.log("checkCallbacks -> permissionFun 2")

        AppLogger.log("checkCallbacks -> permissionFun 3")
        fragment.tinyDb.putBoolean("isPermissionSet", true)
        fragment.startLockService()
        fragment.applyLockState()
    }
}
