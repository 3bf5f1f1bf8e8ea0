/*
 * Handles the outcome of the feedback request that sendFeedbackCoroutine enqueues. Retrofit on
 * Android delivers these callbacks on the main thread, so both methods touch views directly. Any
 * exception inside them is swallowed.
 */
package v8

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.withFragmentActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onFailure receives a Throwable and onResponse a response; both hide the progress and keyboard.
 */
class SendCallback(val fragment: FeedbackFormFragment, val activity: Activity) : Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        try {
            fragment.binding.progressLayout.setVisibility(View.GONE)
            fragment.view?.clearFocusAndHideKeyboard()
            // The dialog is posted to the view's queue, so it only runs when the view still
            // exists; a null view skips it.
            fragment.view?.post { fragment.withFragmentActivity(ShowConnectivityDialogLambda(fragment)) }
        } catch (e: Exception) {
        }
    }

    /**
     * Any response that reaches onResponse counts as sent; no status code is checked here.
     */
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        try {
            fragment.binding.progressLayout.setVisibility(View.GONE)
            fragment.view?.clearFocusAndHideKeyboard()
            Toast.makeText(
                activity,
                activity.getString(R.string.thanks_feedback),
                Toast.LENGTH_SHORT
            ).show()

            // Matches the back button in GenericClickListener: a rating-dialog session closes the
            // activity, and otherwise the form is popped off the navigation stack.
            if (fragment.isRatingDialog == true) {
                activity.finish()
            } else {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        } catch (e: Exception) {
        }
    }
}
