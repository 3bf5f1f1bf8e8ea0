/*
 * Shares the file at the path if fileExists reports it. Otherwise it shows a short image_not_exist
 * toast.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.dialogs.fileExists
import app.dialogs.shareFile

internal suspend fun FragmentActivity.shareFileOrToast(path: String) {
    val uri = Uri.parse(path)
    if (fileExists(uri)) {
        shareFile(Uri.parse(path))
    } else {
        Toast.makeText(this, getString(R.string.image_not_exist), Toast.LENGTH_SHORT).show()
    }
}
