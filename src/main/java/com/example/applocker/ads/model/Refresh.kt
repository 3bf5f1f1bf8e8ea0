/*
 * Groups banner and native refresh settings, each built from its own defaults.
 */
package com.example.applocker.ads.model

import androidx.annotation.Keep

@Keep
data class Refresh(
    val banner_refresh : BannerRefresh = BannerRefresh(),
    val native_refresh : NativeRefresh = NativeRefresh()
)
