/*
 * Maps insights-notification remote settings from JSON keys matching the field names, defaulting
 * to a bucket limit of 30, threshold 5 and notifications shown.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InsightsControls(
    @SerializedName("dailyNotificationBucketLimit")
    val dailyNotificationBucketLimit: Int = 30,
    @SerializedName("notificationThresHold")
    val notificationThresHold: Int = 5,
    @SerializedName("showInsightsNotification")
    var showInsightsNotification: Boolean = true
)
