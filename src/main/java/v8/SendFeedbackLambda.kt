/*
 * Starts the feedback submission for a given activity without blocking the caller.
 */
package v8

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialogs.AppHelper

class SendFeedbackLambda(private val fragment: FeedbackFormFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The launch is cancelled with the fragment's lifecycle, and uncaught errors go to
        // AppHelper.exceptionHandler.
        fragment.lifecycleScope.launch(
            Dispatchers.IO + AppHelper.exceptionHandler
        ) {
            sendFeedbackCoroutine(activity, fragment)
        }
    }
}
