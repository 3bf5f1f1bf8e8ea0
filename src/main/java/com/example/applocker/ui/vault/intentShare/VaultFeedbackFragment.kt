/*
 * Runs the vault feedback form: it logs that the form was shown, lets the back button end the
 * whole task, checks the typed description on submit, and keeps the last chosen star count in
 * ratingValue. The view binding created in onCreateView is reused by every listener set up in
 * onViewCreated, and each reads it through null-safe calls. A layout listener on the root shows or
 * hides the card and back button as the keyboard appears or disappears.
 */
package com.example.applocker.ui.vault.intentShare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import a9.TinyDB
import b9.FeedbackBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.utility.ratingView.DragRatingView
import ii.AppLogger
import org.koin.android.ext.android.inject
import sb.SizeChangeListener
import zb.LifecycleUtils
import zb.ViewUtils

class VaultFeedbackFragment : Fragment(){
    private var binding: FeedbackBinding? = null
    /**
     * Star count kept as text; it stays "5" until the rating bar reports a value of at least 0.5.
     */
    private var ratingValue = "5"
    private val tinyDb  by inject<TinyDB>()
    private var isFeedbackSent =false
    companion object {
        const val NO_FLAGS = 0
    }
    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val feedbackBinding = FeedbackBinding.inflate(inflater)
        binding = feedbackBinding
        return feedbackBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.logEvent("Protected_vault_feedback_shown_99", "Protected_vault_feedback_shown_99")
        binding?.backBtn?.let {it1 ->
            ViewUtils.setOnClick(it1) {
                // Finishes the host activity and removes its task, so the screen does not stay in
                // recents.
                activity?.finishAndRemoveTask()
            }
        }
        binding?.clCongratulations?.setBackgroundResource(R.drawable.bg_round_card)
        binding?.submitBtn?.let { it1 -> ViewUtils.setOnClick(it1) {
                val describeSize = binding?.describe?.text.toString().trim().length
                // Counts trimmed characters, so "abcd " has length 4 and shows the error toast;
                // five or more characters go on to the theme observer.
                if (describeSize < 5) {
                    context?.let { it1 ->
                        ViewUtils.showErrorToast(
                            it1,
                            binding?.errorToast,
                            getString(R.string.min_6_characters_allowed),
                            R.drawable.error_toast,
                            R.color.Action_Error
                        )
                    }
                }else {
                    LifecycleUtils.observeTheme(this, ThemeListener(this))

                }
            };
        }
        binding?.root?.let { root ->
            root.viewTreeObserver.addOnGlobalLayoutListener(
                SizeChangeListener(root,this){ isKeyboardVisible ->

                    if (isKeyboardVisible) {
                        binding?.clCongratulations?.let { ViewUtils.show(it) }
                        binding?.backBtn?.let { ViewUtils.show(it) }
                    } else {
                        binding?.backBtn?.let { ViewUtils.hide(it) }
                        binding?.clCongratulations?.let { ViewUtils.hide(it) }
                    }

                },

            )
        }
        // Maps the dragged rating to a whole-star value
        binding?.ratingBar?.setCallback(object : DragRatingView.RatingCallback {
            override fun onRatingChange(rating: Float) {
                AppLogger.tree.debug("VaultFeedbackFragment : onRatingChange $rating")
                // Branches are tested in order, so a value on a boundary goes to the lower star:
                // 1.0 gives "1", 2.0 gives "2", 2.5 gives "3"; a value below 0.5 leaves
                // ratingValue unchanged.
                if (rating >= 0.5 && rating <= 1.0) {

                    ratingValue = "1"
                } else if (rating >= 1.0 && rating <= 2.0) {
                    ratingValue = "2"
                } else if (rating >= 2.0 && rating <= 3.0) {

                    ratingValue = "3"
                } else if (rating >= 3.0 && rating <= 4.0) {

                    ratingValue = "4"
                } else if (rating >= 4.0 && rating <= 5.0) {

                    ratingValue = "5"
                }

            }
        });
    }


}
