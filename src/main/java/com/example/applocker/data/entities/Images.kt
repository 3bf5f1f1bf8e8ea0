/*
 * Room entity storing one image per row, with its path, timestamp and app name; an id of 0 lets
 * Room generate the key.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class Images(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var path: String,
    var timestamp: Long,
    var isSelected: Boolean = false,
    var appName: String,
    var numberOfFailedAttempts : String
)
