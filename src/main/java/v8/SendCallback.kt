package v8

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.n_2
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applovin.impl.mw
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import app.dialogs.clearFocusAndHideKeyboard

/**
 * a receives a Throwable and b a response; both hide the progress and keyboard.
 */
class SendCallback(val fragment: FeedbackFormFragment, val activity: Activity) : pg.d_2<Void> {
    /**
     * Failures here are swallowed so a late callback cannot crash.
     */
    override fun a(call: pg.b_2<Void?>, t: Throwable) {
        try {
            fragment.binding.progressLayout.setVisibility(View.GONE)
            fragment.view?.clearFocusAndHideKeyboard()
            fragment.view?.post(mw(fragment, 1))
        } catch (e: Exception) {
        }
    }

    /**
     * Any response that reaches b counts as sent; no status code is checked here.
     */
    override fun b(call: pg.b_2<Void?>, response: pg.b0_2<Void?>) {
        try {
            fragment.binding.progressLayout.setVisibility(View.GONE)
            fragment.view?.clearFocusAndHideKeyboard()
            Toast.makeText(
                activity,
                activity.getString(R.string.thanks_feedback),
                Toast.LENGTH_SHORT
            ).show()

            // From the rating dialog the whole activity finishes; false or null takes the other
            // path.
            if (fragment.isRatingDialog == true) {
                activity.finish()
            } else {
                androidx.appcompat.widget.n_2.d(fragment).n()
            }
        } catch (e: Exception) {
        }
    }
}
