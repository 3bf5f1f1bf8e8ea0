/*
 * Holds the lock screen options as mutable fields: theme code, lock type, stored PIN and pattern
 * codes, and feature toggles. Each field defaults to zero, false or an empty string.
 */
package com.example.applocker.ui.locker.models

import androidx.annotation.Keep

@Keep
data class LockScreenSettings(
    var currentThemeCode: Int = 0,
    var isPasswordTypePIN: Boolean = false,
    var lockType: String = "",
    var melveRexEnable: Boolean = false,
    var selfieIntruderEnable: Boolean = false,
    var lockInit: String = "",
    var pinCode: String = "",
    var patternCode: String = "",
    var isFingerprintEnable: Boolean = false,
    var isFaceAuthEnable: Boolean = false,
    var fakeError: Boolean = false,
    var isTimeLimit: Boolean = false,
    var keyVibration: Boolean = false
)
