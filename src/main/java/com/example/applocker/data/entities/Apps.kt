/*
 * Room entity storing one row per app: its package, display name, type, lock flag, and per-app
 * screen options such as brightness and rotation with their chosen values.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class Apps(
    @PrimaryKey(autoGenerate = false)
    var id: Int,
    var packageName: String,
    var name: String,
    var type: String,
    var isLocked : Boolean = false ,
    var lockNotification : Boolean = false,
    var appScreenSettings : Boolean = false,
    var keepScreenOn : Boolean = false,
    var screenBrightness : Boolean = false,
    var screenBrightnessValue : Int = 0,
    var screenRotation : Boolean = false,
    var screenRotationChoice : Int = 0
)
