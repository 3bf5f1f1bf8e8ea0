/*
 * Describes an app's usage for one date string; isLocked, isNotificationLocked, intruderFound,
 * lastNotifiedCount and showFromIntent are vars and can change after construction.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep

@Keep
data class AppsUsageDetail(
    val packageName: String,
    val appName: String,
    val appOpenCount: Long = 0,
    var isLocked: Boolean = false,
    val notificationCount: Long = 0,
    var isNotificationLocked: Boolean = false,
    var intruderFound: Boolean = false,
    val date: String,
    var lastNotifiedCount: Long = 0,
    var showFromIntent: Boolean = false
)
