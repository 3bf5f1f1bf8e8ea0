/*
 * Logs two analytics events, then opens the privacy-policy page with an ACTION_VIEW intent.
 */
package com.example.applocker.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dialogs.AppHelper

/**
 * Opens privacy policy page
 */
class PrivacyPolicyOpener(
    private val activity: Activity
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppHelper.logMarketEvent("M_setting_privacy_policy", "M_setting_privacy_policy")
        AppHelper.logP01MarketEvent("Setting_privacy_policy_click_99", "Setting_privacy_policy_click_99")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy-policy"))
        // When no app resolves the intent, nothing opens and no error is raised. The lookup uses
        // the constructor's activity, and the start uses the invoked one.
        if (intent.resolveActivity(this.activity.packageManager) != null) { 
            activity.startActivity(intent) 
        }
    }
}
