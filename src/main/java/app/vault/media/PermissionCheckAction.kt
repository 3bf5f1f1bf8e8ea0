package app.vault.media

import android.app.Activity
import app.dialogs.hasStoragePermissions

class PermissionCheckAction(
    private val fragment: PhotosFragment,
    private val onGranted: () -> Unit
) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        // If host.hasStoragePermissions() holds, the pending flag is cleared and onGranted runs. Otherwise the
        // permission for currentCategory is requested.
        if (host.hasStoragePermissions()) {
            fragment.preferences.isPermissionPending = false
            onGranted()
        } else {
            fragment.requestMediaPermission(fragment.currentCategory)
        }
    }
}
