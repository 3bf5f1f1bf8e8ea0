/*
 * Wraps one required integer used as the minute part of OfferThirty.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep

@Keep
data class Minute(
    val value: Int
)
