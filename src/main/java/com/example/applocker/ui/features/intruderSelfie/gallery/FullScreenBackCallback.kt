/*
 * Back handler, enabled from creation, that forwards every back press to the full-screen screen's
 * onBackPress.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.app.Activity
import androidx.activity.OnBackPressedCallback

class FullScreenBackCallback(
    private val fullScreenImage: FullScreenImage,
    private val activity: Activity
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fullScreenImage.onBackPress()
}
