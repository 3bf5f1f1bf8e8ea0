/*
 * Opens the feedback form from settings after logging three analytics events.
 */
package com.example.applocker.ui.settings

import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Navigates to feedback form
 */
class FeedbackNavigator(
    private val fragment: MainSettingFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppHelper.logMarketEvent("M_setting_feedback", "M_setting_feedback")
        AppHelper.logP01MarketEvent("Setting_feedback_click_99", "Setting_feedback_click_99")
        AppHelper.logDesignEvent("D_se_feedback", "D_se_feedback")
        // Clears the rating-dialog flag in the view model's settings and also passes false as the
        // "isRatingDialog" argument to the form destination.
        fragment.viewModel.settings.isRatingDialog = false
        val bundle = Bundle()
        bundle.putBoolean("isRatingDialog", false)
        // The action id must be valid from the current destination, or navigate throws.
        fragment.findNavController().navigate(R.id.action_mainSetting_to_googleForm, bundle)
    }
}
