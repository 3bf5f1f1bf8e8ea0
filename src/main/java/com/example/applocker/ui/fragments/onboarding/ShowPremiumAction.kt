/*
 * Stores isPremiumShownFirstTime and navigates through OnBoardingNavigationCallback, leaving
 * pendingIndex and the step layouts unchanged, unlike PremiumShownAction.
 */
package com.example.applocker.ui.fragments.onboarding

import android.app.Activity
import app.onboarding.ui.OnBoardingNavigationCallback
import utils.withFragmentActivity

class ShowPremiumAction(private val onBoarding: OnBoarding1) : Function1<Activity, Unit> {
    override fun invoke(mainActivity: Activity) {
        onBoarding.viewModel.repository.tinyDb.putBoolean("isPremiumShownFirstTime", true)
        onBoarding.withFragmentActivity(OnBoardingNavigationCallback(onBoarding))
    }
}
