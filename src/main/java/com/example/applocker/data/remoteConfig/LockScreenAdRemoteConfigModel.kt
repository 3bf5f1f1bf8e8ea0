/*
 * Wraps the lock-screen ad settings under the JSON key otherAppLockScreenAd, falling back to
 * LockScreenAdConfigData defaults.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LockScreenAdRemoteConfigModel (
    @SerializedName("otherAppLockScreenAd")
    val otherAppLockScreenAd: LockScreenAdConfigData= LockScreenAdConfigData()
)
