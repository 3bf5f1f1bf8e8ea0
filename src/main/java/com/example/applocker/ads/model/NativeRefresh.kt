/*
 * Native ad refresh settings: an interval, and a flag that defaults to off.
 */
package com.example.applocker.ads.model

import androidx.annotation.Keep

@Keep
data class NativeRefresh(
    val refresh_time: Int = 0,
    val to_refresh: Boolean = false)
