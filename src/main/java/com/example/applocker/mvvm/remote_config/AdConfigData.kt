/*
 * Per-ad-slot settings: a show flag and an attempts count, defaulting to true and 3.
 */
package com.example.applocker.mvvm.remote_config

import androidx.annotation.Keep

@Keep
data class AdConfigData(
    val showAd: Boolean = true,
    val attempts: Int = 3
)
