/*
 * Groups Hour, Minute and Second values; none has a default.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep

@Keep
data class OfferThirty(
    val Hour: Hour,
    val Minute: Minute,
    val Second: Second
)
