/*
 * Remote config values controlling ads: a show flag and an attempt count.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep

/**
 * The constructor defaults are showAd true and attempts 3.
 */
@Keep
data class AdConfigData(
    @get:Keep
    val showAd: Boolean = true,
    @get:Keep
    val attempts: Int = 3
)
