/*
 * Advances the onboarding one step per invocation, using pendingIndex on the shared OnBoarding1
 * object to pick the branch. It first refreshes the previous and current page dots. It then swaps
 * the visible step layout, plays that step's animation and posts a follow-up task to the main
 * thread 1200 ms later. On the last step it records that the premium screen was shown and hands
 * navigation to OnBoardingNavigationCallback.
 */
package com.example.applocker.ui.fragments.onboarding

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.tasks3.ActionRunnable
import app.tasks3.CallbackRunnable
import app.onboarding.ui.OnBoardingNavigationCallback
import utils.setViewVisibleAnimated
import utils.withFragmentActivity

class OnBoardingStepAction(private val onBoarding: OnBoarding1, val rootView: View): Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        with(onBoarding){
            // The boolean marks which of the two dots belongs to the current page.
            updateDot(previousPage, 7, activity, false)
            updateDot(currentPage, 10, activity, true)

            // Move on to the next onboarding step
            when (pendingIndex) {
                // Index 0 means step one is showing, so this branch moves to step two.
                0 -> {
                    pendingIndex = 1
                    binding.stepTwoLayout.visibility = View.VISIBLE
                    binding.stepOneLayout.visibility = View.GONE
                    setViewVisibleAnimated(binding.stepHeader, false)
                    setViewVisibleAnimated(binding.stepText, false)
                    secondAnimation?.f()
                    val handler = Handler(Looper.getMainLooper())
                    // Runs on the UI thread after 1200 ms; the handler is not kept, so this post
                    // cannot be cancelled from here.
                    handler.postDelayed(ActionRunnable(4, onBoarding, rootView), 1200)

                }
                // Index 1 moves from step two to step three and also hides step two's image,
                // header and text.
                1 -> {
                    pendingIndex = 2
                    binding.stepThreeLayout.visibility = View.VISIBLE
                    binding.stepTwoLayout.visibility = View.GONE
                    setViewVisibleAnimated(binding.stepHeader, false)
                    setViewVisibleAnimated(binding.stepText, false)
                    binding.stepTwoImage.visibility = View.INVISIBLE
                    setViewVisibleAnimated(binding.stepTwoHeader, false)
                    setViewVisibleAnimated(binding.stepTwoText, false)


                    thirdAnimation?.f()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(CallbackRunnable(9, onBoarding, rootView), 1200)
                }
                // Last handled index: hides step three, stores isPremiumShownFirstTime and
                // navigates through the host activity. Values of 3 or higher match no branch, so
                // later calls only refresh the dots.
                2 -> {
                    pendingIndex = 3
                    binding.stepThreeLayout.visibility = View.GONE
                    viewModel.repository.tinyDb.putBoolean("isPremiumShownFirstTime", true)
                    withFragmentActivity(OnBoardingNavigationCallback(this))
                }
            }
        }

    }
}
