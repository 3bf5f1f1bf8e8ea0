/*
 * Carries one app's usage time, its preformatted text and lock state; usageTotalTime and
 * lockNotification can change after construction.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep

@Keep
data class AppsUsageData(
    val packageName: String,
    val appName: String,
    val usageTime: Long,
    var usageTotalTime: Long,
    val usageTimeInFormat: String,
    val isLocked: Boolean = false,
    val notificationCount: Long = 0,
    var lockNotification: Boolean = false
)
