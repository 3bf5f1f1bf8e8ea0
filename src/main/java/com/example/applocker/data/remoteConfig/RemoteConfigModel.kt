/*
 * Describes the app's ad placement settings, read by Gson from a JSON object whose keys are the
 * SerializedName strings. Each property holds one AdConfigData per placement. Every parameter has
 * a default, so Kotlin also generates a no-argument constructor; Gson can use it, and a key
 * missing from the JSON then keeps its default. Several properties are named differently from
 * their keys, for example qnaBannerFlag reads "questionanswerBannerAd". A property can be renamed
 * freely, but changing a SerializedName string changes which JSON key fills it.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteConfigModel(
    @SerializedName("lockScreenIntAd")
    val lockScreenIntAd: AdConfigData = AdConfigData(true),

    @SerializedName("dashboardNativeBannerAd")
    val dashboardNativeBannerAd: AdConfigData = AdConfigData(true),

    @SerializedName("dashboardLockAppIntAd")
    val dashboardlockAppIntAd: AdConfigData = AdConfigData(true),

    @SerializedName("lockScreenNativeAd")
    val lockScreenNativeAd: AdConfigData = AdConfigData(true, 3),

    @SerializedName("exitNativeAd")
    val exitNativeAd: AdConfigData = AdConfigData(true),

    @SerializedName("appOpenAd")
    val appOpenAd: AdConfigData = AdConfigData(true),

    @SerializedName("themesBannerAd")
    val themesBannerAd: AdConfigData = AdConfigData(true),

    @SerializedName("themesBpInterstitialAd")
    val themesBpInterstitialAd: AdConfigData = AdConfigData(false),

    @SerializedName("audibleBannerAd")
    val audibleBannerAd: AdConfigData = AdConfigData(true),

    @SerializedName("audibleBpInterstitialAd")
    val audibleBpInterstitialAd: AdConfigData = AdConfigData(true),

    @SerializedName("intruderBannerAd")
    val intruderBannerAd: AdConfigData = AdConfigData(true),

    @SerializedName("intruderBpInterstitialAd")
    val intruderBpInterstitialAd: AdConfigData = AdConfigData(true),

    @SerializedName("languageBannerAd")
    val languageBannerFlag: AdConfigData = AdConfigData(true),

    @SerializedName("searchBannerAd")
    val searchBannerFlag: AdConfigData = AdConfigData(true),

    @SerializedName("settingsBannerAd")
    val settingsBannerFlag: AdConfigData = AdConfigData(true),

    @SerializedName("dashboardBannerAd")
    val dashboardBannerFlag: AdConfigData = AdConfigData(true),

    @SerializedName("splashBannerAd")
    val splashBannerFlag: AdConfigData = AdConfigData(true),

    @SerializedName("questionanswerBannerAd")
    val qnaBannerFlag: AdConfigData = AdConfigData(true),

    @SerializedName("vaultImageNativeAd")
    val vaultImageNativeFlag: AdConfigData = AdConfigData(true),

    @SerializedName("vaultVideoNativeAd")
    val vaultVideoNativeFlag: AdConfigData = AdConfigData(true),

    @SerializedName("unlockListNativeAd")
    val unlockListNativeFlag: AdConfigData = AdConfigData(true),

    @SerializedName("imagePreviewInterAd")
    val imagePreviewInterFlag: AdConfigData = AdConfigData(true),

    @SerializedName("videoPreviewInterAd")
    val videoPreviewInterFlag: AdConfigData = AdConfigData(true),

    @SerializedName("hideMediaInterAd")
    val hideMediaInterFlag: AdConfigData = AdConfigData(true),

    @SerializedName("otherAppLockBanner")
    val otherAppLockBanner: AdConfigData = AdConfigData(true),

)
