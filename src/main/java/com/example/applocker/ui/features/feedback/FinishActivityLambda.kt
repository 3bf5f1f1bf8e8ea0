package com.example.applocker.ui.features.feedback

import android.app.Activity

/**
 * Stateless singleton function object that finishes whichever activity it receives.
 */
object FinishActivityLambda : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.finish()
    }
}
