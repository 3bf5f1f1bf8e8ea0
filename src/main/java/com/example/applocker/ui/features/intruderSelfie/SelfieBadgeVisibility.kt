/*
 * Toggles the red dot badge from two tinyDb flags.
 */
package com.example.applocker.ui.features.intruderSelfie

import android.app.Activity
import android.view.View

class SelfieBadgeVisibility(private val fragment: IntruderSelfieFragment) : (Activity) -> Unit {
    override operator fun invoke(activity: Activity) {
        // The dot shows only when a first selfie was taken and not yet seen; any other combination
        // hides it, and a null binding changes nothing.
        if (fragment.tinyDb.getBoolean("isFirstSelfieTaken") && !fragment.tinyDb.getBoolean("isSelfieSeen")) {
            fragment.binding?.redDot?.visibility = View.VISIBLE
        } else {
            fragment.binding?.redDot?.visibility = View.GONE
        }
    }
}
