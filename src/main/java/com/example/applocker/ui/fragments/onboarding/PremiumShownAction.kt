/*
 * Jumps to the end of the onboarding: sets pendingIndex to 3, hides step three, stores
 * isPremiumShownFirstTime and navigates via OnBoardingNavigationCallback, the same work as the
 * last branch of OnBoardingStepAction but without refreshing the dots.
 */
package com.example.applocker.ui.fragments.onboarding

import android.app.Activity
import android.view.View
import app.onboarding.ui.OnBoardingNavigationCallback
import utils.withFragmentActivity

class PremiumShownAction(private val onBoarding: OnBoarding1) : Function1<Activity, Unit> {
    override fun invoke(mainActivity: Activity) {
        onBoarding.apply {
            pendingIndex = 3
            binding.stepThreeLayout.visibility = View.GONE
            viewModel.repository.tinyDb.putBoolean("isPremiumShownFirstTime", true)
            withFragmentActivity(OnBoardingNavigationCallback(this))
        }
    }
}
