/*
 * Function object that posts a dialog task for the full-screen screen onto the view's queue. It
 * does nothing when the view is null.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.view.View
import app.callbacks.DialogTaskRunnable
import logging.AppLogger

class PostViewLambda(
    private val view: View?,
    private val fullScreenImage: FullScreenImage
) : () -> Unit {
    override fun invoke() {
        try {
            view?.post(DialogTaskRunnable(fullScreenImage, 2))
        } catch (e: Exception) {
            // A failure to post is logged, not rethrown.
            AppLogger.logError("FullScreenImage -> ${e.message}")
        }
    }
}
