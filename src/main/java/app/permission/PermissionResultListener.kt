/*
 * Ignores the returned result's code and data and passes a new AllFilesPermissionCallback for the
 * same fragment to withFragmentActivity.
 */
package app.permission

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialogs.withFragmentActivity

class PermissionResultListener (private val fragment: BaseVaultFragment): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.withFragmentActivity(
            AllFilesPermissionCallback(fragment)
        )
    }

}
