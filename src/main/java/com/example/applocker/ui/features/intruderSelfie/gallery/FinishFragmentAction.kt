package com.example.applocker.ui.features.intruderSelfie.gallery

import android.app.Activity
import androidx.appcompat.widget.n_2
import imageviewer.BeforeExitAction
import utils.withFragmentActivity

internal class FinishFragmentAction(private val image: FullScreenImage) : (Activity) -> Unit {
    override operator fun invoke(activity: Activity) {
        // BeforeExitAction runs with the host activity before the n_2 call on this fragment.
        image.withFragmentActivity(BeforeExitAction)
        n_2.d(image).n()
    }
}
