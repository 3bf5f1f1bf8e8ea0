/*
 * Holds one app's identity, lock state and per-app screen settings, plus an optional icon bitmap;
 * every field is mutable in place.
 */
package com.example.applocker.ui.model

import android.graphics.Bitmap

import androidx.annotation.Keep

/**
 * Every flag defaults to false, both numeric settings to 0 and the icon to null.
 */
@Keep
data class AppsWithIcon(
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
    var screenRotationChoice: Int = 0,
    var icon: Bitmap? = null
)
