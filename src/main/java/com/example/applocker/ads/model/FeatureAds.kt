/*
 * Feature ad settings, with the same shape and defaults as DashboardAds.
 */
package com.example.applocker.ads.model

import androidx.annotation.Keep

@Keep
 data class FeatureAds(
     val strategy : Int = 0,
     val ad_sequence : Int = 0,
     val position : Int = 0,
     val refresh: Refresh = Refresh(),
)
