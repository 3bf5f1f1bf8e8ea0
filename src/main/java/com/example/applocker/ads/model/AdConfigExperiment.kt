/*
 * Ad experiment config that nests dashboard ad settings, with defaults for every field.
 */
package com.example.applocker.ads.model

import androidx.annotation.Keep

@Keep
data class AdConfigExperiment(
    val dashboardAds : DashboardAds = DashboardAds()
)
