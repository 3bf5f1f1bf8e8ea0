/*
 * Dashboard ad settings: strategy, sequence and position numbers, plus refresh settings.
 */
package com.example.applocker.ads.model

import androidx.annotation.Keep

@Keep
 data class DashboardAds(
     val strategy : Int = 0,
     val ad_sequence : Int = 0,
     val position : Int = 0,
     val refresh: Refresh = Refresh(),
)
