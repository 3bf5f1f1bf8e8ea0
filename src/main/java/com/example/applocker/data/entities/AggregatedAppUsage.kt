/*
 * Holds one app's usage totals as read-only values, with counts zero and flags false by default.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep

@Keep
data class AggregatedAppUsage(
    val packageName: String,
    val appName: String,
    val appOpenCount: Long = 0,
    val notificationCount: Long = 0,
    val isLocked: Boolean = false,
    val isNotificationLocked: Boolean = false,
    val intruderFound: Boolean = false
)
