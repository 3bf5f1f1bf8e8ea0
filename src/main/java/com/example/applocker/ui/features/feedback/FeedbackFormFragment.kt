/*
 * Feedback form that lists eight complaint options in shuffled order and wires the submit and back
 * buttons. The options list, rating and isRatingDialog are public so the option toggle and submit
 * handlers built with this fragment can share them. Setup runs through withFragmentActivity after
 * the view is created. onResume makes the window resize for the keyboard and hides MainActivity's
 * bar views. onPause restores edge-to-edge layout and syncs the bars before the fragment leaves.
 */
package com.example.applocker.ui.features.feedback

import v8.CategoryToggleLambda
import v8.ClickDispatcher
import v8.GenericClickListener
import v8.ShowSecurityQuestionLambda
import app.feedback.FeedbackOptionsModel
import app.feedback.FeedbackOptionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.intruder.BaseFunctionsFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import app.ui.binding.FragmentFeedbackFormBinding
import app.dialogs.hide
import app.dialogs.setEdgeToEdge
import app.dialogs.withFragmentActivity
import java.util.Collections

class FeedbackFormFragment : BaseFunctionsFragment() {

    lateinit var binding: FragmentFeedbackFormBinding

    var connectivityDialog : AlertDialog? = null

    /**
     * Nullable because it is filled from arguments?.getBoolean, which yields Boolean?.
     */
    var isRatingDialog: Boolean? = false
    val options = ArrayList<String>()
    var rating = "5"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedbackFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the setup to a later main-thread message, so it runs after onViewCreated
        // has returned.
        view.post {
            withFragmentActivity(this) { mActivity ->
                isRatingDialog = if (arguments != null) {
                    arguments?.getBoolean("isRatingDialog")
                } else {
                    false
                }
                // Falls back to "5" both when the key is absent and when there are no arguments at
                // all.
                rating = arguments?.getString("rating", "5") ?: "5"

                binding.describe.setAnimation(null)
                binding.describe.addTextChangedListener(NoOpTextWatcher())

                // Each option pairs a localized label with a fixed English string.
                val feedbackOptions = mutableListOf(
                    FeedbackOptionsModel(getString(R.string.feedback_option_1), "Lock screen not appear"),
                    FeedbackOptionsModel(getString(R.string.feedback_option_2), "App stuck"),
                    FeedbackOptionsModel(getString(R.string.feedback_option_3), "App crash"),
                    FeedbackOptionsModel(getString(R.string.feedback_option_4), "Too many ads"),
                    FeedbackOptionsModel(getString(R.string.feedback_option_5), "Design issues"),
                    FeedbackOptionsModel(getString(R.string.feedback_option_6), "Fonts not good"),
                    FeedbackOptionsModel(getString(R.string.feedback_option_7), "Hard to find any feature"),
                    FeedbackOptionsModel(getString(R.string.feedback_option_8), "Can't lock notification"),
                )
                // Shuffled on every view creation, so the order differs each time the form opens.
                Collections.shuffle(feedbackOptions)

                // The list is a fragment field that outlives a recreated view, so earlier
                // selections are dropped here.
                options.clear()

                val adapter = FeedbackOptionsAdapter(feedbackOptions, CategoryToggleLambda(this))

                binding.rvOptions.apply {
                    layoutManager =
                        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                            // Lets the grid move items between its two columns to close gaps left
                            // by items of uneven height.
                            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                        }
                    this.adapter = adapter
                }

                binding.submitBtn.setOnClickListener(ClickDispatcher(0, this, binding))

                binding.backBtn.setOnClickListener(GenericClickListener(this, 0))
            }
        }
    }

    override fun onPause() {
        // Undoes the window changes made in onResume before the fragment pauses.
        getActivity()?.let { it.setEdgeToEdge() }
        (getActivity() as? MainActivity)?.let { it.syncBarVisibility() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getActivity()?.getWindow()?.let { window ->
            window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Clearing FLAG_LAYOUT_NO_LIMITS keeps the layout inside the system bars so that
            // SOFT_INPUT_ADJUST_RESIZE can shrink it around the keyboard.
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        (getActivity() as? MainActivity)?.let {
            it.statusBarView.hide()
            it.navigationBarView.hide()
        }

        withFragmentActivity(this, ShowSecurityQuestionLambda)
    }

}
