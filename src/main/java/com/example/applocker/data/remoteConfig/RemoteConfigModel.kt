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
    val lockScreenNativeAd: AdConfigData = AdConfigData(enabled = true,roundCount = 3),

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
    val languageBannerFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("searchBannerAd")
    val searchBannerFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("settingsBannerAd")
    val settingsBannerFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("dashboardBannerAd")
    val dashboardBannerFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("splashBannerAd")
    val splashBannerFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("questionanswerBannerAd")
    val qnaBannerFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("vaultImageNativeAd")
    val vaultImageNativeFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("vaultVideoNativeAd")
    val vaultVideoNativeFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("unlockListNativeAd")
    val unlockListNativeFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("imagePreviewInterAd")
    val imagePreviewInterFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("videoPreviewInterAd")
    val videoPreviewInterFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("hideMediaInterAd")
    val hideMediaInterFlag: AdConfigData = AdConfigData(enabled = true),

    @SerializedName("otherAppLockBanner")
    val otherAppLockBanner: AdConfigData = AdConfigData(enabled = true),

)
