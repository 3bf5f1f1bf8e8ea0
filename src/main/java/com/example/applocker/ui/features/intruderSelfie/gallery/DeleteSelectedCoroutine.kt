/*
 * For each given image, deletes its file when it exists and clears its stored data even if no file
 * was found; an empty list does nothing.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialogs.fileExists
import com.example.applocker.data.entities.Images
import java.io.File

internal suspend fun deleteSelected(images: List<Images>, activity: FragmentActivity, fragment: IntruderGalleryFragment) {
    for (i in images.indices) {
        val uri = Uri.parse(images[i].path)
        if (activity.fileExists(uri)) {
            File(images[i].path).delete()
        }
        fragment.viewModel.clearPackageData(images[i].path)
    }
}
