/*
 * Runs withPermission on the activity with a PostViewLambda built from the view and the viewer
 * fragment.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.app.Activity
import android.view.View
import app.dialogs.withPermission

internal class ShareWithPermissionAction(
    private val view: View,
    private val image: FullScreenImage
) :
    (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.withPermission(PostViewLambda(view, image))
    }
}
