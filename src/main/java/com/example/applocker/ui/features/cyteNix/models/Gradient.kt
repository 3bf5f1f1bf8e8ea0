/*
 * Holds two color strings and an integer angle, all defaulted.
 */
package com.example.applocker.ui.features.cyteNix.models

import androidx.annotation.Keep

/**
 * Defaults on every parameter give a no-argument JVM constructor.
 */
@Keep
data class Gradient(
    val gradientStartColor: String = "",
    val gradientEndColor: String = "",
    val gradientAngle: Int = 0
)
