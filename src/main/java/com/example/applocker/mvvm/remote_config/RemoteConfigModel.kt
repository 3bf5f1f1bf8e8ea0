/*
 * Groups one AdConfigData per ad placement, with each field bound to a JSON key by its
 * SerializedName annotation.
 */
package com.example.applocker.mvvm.remote_config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The property
 * dashboardlockAppIntAd maps to the key dashboardLockAppIntAd.
 */
@Keep
data class RemoteConfigModel(
    @SerializedName("lockScreenIntAd") val lockScreenIntAd: AdConfigData = AdConfigData(),
    @SerializedName("dashboardNativeBannerAd") val dashboardNativeBannerAd: AdConfigData = AdConfigData(),
    @SerializedName("dashboardLockAppIntAd") val dashboardlockAppIntAd: AdConfigData = AdConfigData(),
    @SerializedName("lockScreenNativeAd") val lockScreenNativeAd: AdConfigData = AdConfigData(),
    @SerializedName("appOpenAd") val appOpenAd: AdConfigData = AdConfigData(),
    @SerializedName("exitNativeAd") val exitNativeAd: AdConfigData = AdConfigData(),
)
