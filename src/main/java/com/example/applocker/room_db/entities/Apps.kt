/*
 * Describes one app by id, package name, display name and type, together with its lock flag,
 * notification flag and per-app screen settings.
 */
package com.example.applocker.room_db.entities

import androidx.annotation.Keep

/**
 * Brightness and rotation each pair an on/off flag with an Int value; the flags default to false
 * and the values to 0.
 */
@Keep
data class Apps(
    var id: Int,
    var packageName: String,
    var name: String,
    var type: String,
    var isLocked: Boolean = false,
    var lockNotification: Boolean = false,

    var appScreenSettings: Boolean = false,
    var keepScreenOn: Boolean = false,
    var screenBrightness: Boolean = false,
    var screenBrightnessValue: Int = 0,
    var screenRotation: Boolean = false,
    var screenRotationChoice: Int = 0
)
