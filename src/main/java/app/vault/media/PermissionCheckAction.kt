package app.vault.media

import android.app.Activity
import app.dialogs.isAlive

class PermissionCheckAction(
    private val fragment: PhotosFragment,
    private val onGranted: () -> Unit
) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        // If host.isAlive() holds, the pending flag is cleared and onGranted runs. Otherwise the
        // permission for currentCategory is requested.
        if (host.isAlive()) {
            fragment.getPreferences().pendingPermission = false
            onGranted()
        } else {
            fragment.requestMediaPermission(fragment.currentCategory)
        }
    }
}
