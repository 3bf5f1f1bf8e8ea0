/*
 * Records an image's path, timestamp, selection state and app name, with the failed-attempt count
 * held as a String.
 */
package com.example.applocker.room_db.entities

import androidx.annotation.Keep

@Keep
data class Images(
    var id: Int = 0,
    var path: String,
    var timestamp: Long,
    var isSelected: Boolean = false,
    var appName: String,
    var numberOfFailedAttempts: String
)
