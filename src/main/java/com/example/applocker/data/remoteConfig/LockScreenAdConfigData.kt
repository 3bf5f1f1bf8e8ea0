/*
 * Lock-screen ad switches plus native and banner unit ids, both empty by default.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep

@Keep
data class LockScreenAdConfigData(

    val showAd : Boolean= true,
    val isNativeAd: Boolean = true,
    val nativeId: String = "",
    val bannerId: String= ""
)
