/*
 * Deletes the pager's current image file when it exists and clears its stored data. It then drops
 * the image from the list and, on the main thread, refreshes the pager and leaves once the list is
 * empty.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.app.Activity
import android.net.Uri
import app.dialogs.AppHelper
import app.dialogs.fileExists
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteCurrentImage(fullScreenImage: FullScreenImage, activity: Activity) {
    val uri = Uri.parse(fullScreenImage.images[fullScreenImage.binding.viewPager.currentItem].path)
    if (activity.fileExists(uri)) {
        File(uri.toString()).delete()
    }
    fullScreenImage.viewModel.clearPackageData(fullScreenImage.images[fullScreenImage.binding.viewPager.currentItem].path)
    fullScreenImage.images.remove(fullScreenImage.images[fullScreenImage.binding.viewPager.currentItem])
    // The list is reassigned to the view model because refreshAdapter reads viewModel.images, not
    // the screen's own list.
    fullScreenImage.viewModel.images = fullScreenImage.images
    withContext(Dispatchers.Main + AppHelper.exceptionHandler) {
        fullScreenImage.exitIfEmpty(this)
    }
}
