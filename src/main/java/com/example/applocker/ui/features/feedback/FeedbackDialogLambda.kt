/*
 * Function object that ignores the activity it is given and runs SendFeedbackLambda through
 * withFragmentActivity for the feedback fragment.
 */
package com.example.applocker.ui.features.feedback

import v8.SendFeedbackLambda
import android.app.Activity
import app.dialogs.withFragmentActivity

class FeedbackDialogLambda(private val fragment: FeedbackFormFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        withFragmentActivity(fragment, SendFeedbackLambda(fragment))
    }
}
