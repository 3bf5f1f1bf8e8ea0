/*
 * Copies the viewer's image into an AppLockerCache folder in the first external cache directory
 * and then shares that copy on the main dispatcher.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialogs.exceptionHandler

internal suspend fun FragmentActivity.copyToCacheAndShare(image: FullScreenImage) {
    val cacheDir = File(externalCacheDirs[0], "AppLockerCache")
    if (!cacheDir.exists()) {
        cacheDir.mkdirs()
    }
    // The name is the current time in milliseconds plus .jpg.
    val destFile =
        cacheDir.path + File.separator + System.currentTimeMillis() + ".jpg"
    // Throws if imageFile is null.
    image.imageFile!!.copyTo(File(destFile))
    withContext(Dispatchers.Main + exceptionHandler) {
        this@copyToCacheAndShare.shareFileOrToast(destFile)
    }
}
