/*
 * Function object that deletes the full-screen image currently shown, passing the given activity
 * on to deleteCurrentImage.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteActivityLambda(
    private val fullScreenImage: FullScreenImage
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Runs on IO, tied to the screen's lifecycle, with failures sent to the shared exception
        // handler.
        fullScreenImage.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
            deleteCurrentImage(fullScreenImage, activity)
        }
    }
}
