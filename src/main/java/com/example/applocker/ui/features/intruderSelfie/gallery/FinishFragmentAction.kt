package com.example.applocker.ui.features.intruderSelfie.gallery

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import imageviewer.BeforeExitAction
import app.dialogs.withFragmentActivity

internal class FinishFragmentAction(private val image: FullScreenImage) : (Activity) -> Unit {
    override operator fun invoke(activity: Activity) {
        // BeforeExitAction runs with the host activity before the viewer is left.
        image.withFragmentActivity(BeforeExitAction)
        NavHostFragment.findNavController(image).navigateUp()
    }
}
