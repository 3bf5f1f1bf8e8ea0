/*
 * Logs two analytics events, then opens the terms page with an ACTION_VIEW intent through the
 * constructor's activity.
 */
package com.example.applocker.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dialogs.AppHelper

/**
 * Opens terms and conditions page
 */
class TermsOpener(
    private val activity: Activity
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppHelper.logMarketEvent("M_setting_terms_and_conditions", "M_setting_terms_and_conditions")
        AppHelper.logP01MarketEvent("Setting_terms_and_condition_click_99", "Setting_terms_and_condition_click_99")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/terms"))
        // resolveActivity returns null when no installed app can view the address. Nothing starts
        // then, which avoids the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(this.activity.packageManager) != null) {
            this.activity.startActivity(intent)
        }
    }
}
