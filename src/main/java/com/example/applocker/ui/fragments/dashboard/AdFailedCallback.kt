/*
 * Handles a failed dashboard native ad by running the caller's failure hook first, logging the ad
 * sequence and id, then handing over to the fragment's native-failure handling.
 */
package com.example.applocker.ui.fragments.dashboard

import android.app.Activity
import logging.AppLogger

internal class AdFailedCallback(
    private val fragment: DashboardFragment,
    private val adId: String,
    private val onFailure: () -> Unit
) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {

        onFailure()

        AppLogger.log("DashboardAdExperiment : Native failed sequence ${fragment.dashboardAds?.ad_sequence} adId = $adId")
        AppLogger.log("DashboardAdsCheck -> onAdFailed")

        fragment.handleNativeFailure()

    }
}
