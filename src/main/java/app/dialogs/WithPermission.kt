package app.dialogs

import android.Manifest
import android.app.Activity
import android.os.Build
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

/** Runs [callback] once the app may use the photos (asked for first when missing). */
fun Activity.withPermission(callback: () -> Unit) {
    val photos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.WRITE_EXTERNAL_STORAGE
    Permissions.check(this, arrayOf(photos), null, Permissions.Options(), object : PermissionHandler() {
        override fun onGranted() = callback()
    })
}
