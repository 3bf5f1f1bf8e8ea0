/*
 * Remote config describing an app update: a version name, what's-new details and an integer update
 * type.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep

/**
 * updateType is 1 when the constructor omits it.
 */
@Keep
data class AppUpdateData(
    @get:Keep
    val versionName: String,
    @get:Keep
    val whatsNew: WhatsNew,
    @get:Keep
    val updateType: Int = 1
)
