package app.dialogs

import android.Manifest
import android.app.Activity
import android.os.Build

/** The vault's media permissions: the set to request and whether they are held. */
object ActivityUtils {
    /** The runtime permissions the vault asks for on this API level (see [hasStoragePermissions]). */
    val storagePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }

    fun hasStoragePermissions(activity: Activity): Boolean = activity.hasStoragePermissions()
}
