/*
 * Routes a view click by kind. Kind 0 checks the feedback form, then hands off to
 * FeedbackDialogLambda through the fragment's activity. Any other kind posts a
 * LifecycleActionRunnable for the settings screen. target and owner are untyped, so each branch
 * casts them, and a mismatched pair throws ClassCastException at click time.
 */
package v8

import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.feedback.FeedbackDialogLambda
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import com.example.applocker.ui.settings.MainSettingFragment
import app.ui.binding.FragmentFeedbackFormBinding
import app.support.LifecycleActionRunnable
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity

class ClickDispatcher(val kind: Int, val target: Any, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // feedback form
                val fragment = target as FeedbackFormFragment
                val binding = owner as FragmentFeedbackFormBinding
                when {
                    // Checks run in order, so with no category chosen and a short message only the
                    // category banner shows. A fragment with a null context shows nothing.
                    fragment.options.size < 1 -> {
                        val context = fragment.context ?: return
                        AppHelper.showStatusBanner(
                            context,
                            fragment.binding.toastLayout,
                            fragment.getString(R.string.please_select_category),
                            R.drawable.error_toast,
                            R.color.Action_Error
                        )
                    }
                    // Length is counted after trimming, so "  abcd " counts as 4 and is rejected,
                    // while five or more characters go on to the dialog.
                    binding.feedbackInput.text.toString().trim().length < 5 -> {
                        val context = fragment.context ?: return
                        AppHelper.showStatusBanner(
                            context,
                            fragment.binding.toastLayout,
                            fragment.getString(R.string.min_6_characters_allowed),
                            R.drawable.error_toast,
                            R.color.Action_Error
                        )
                    }
                    else -> fragment.withFragmentActivity(FeedbackDialogLambda(fragment))
                }
            }
            else -> { // MainSettingFragment
                val view = target as View
                val settings = owner as MainSettingFragment
                try {
                    // Posting defers the action to the view's message queue until after this click
                    // returns; exceptions from posting are swallowed.
                    view.post(LifecycleActionRunnable(settings, 5))
                } catch (e: Exception) {
                }
            }
        }
    }
}
