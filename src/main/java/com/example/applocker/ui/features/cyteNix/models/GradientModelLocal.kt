/*
 * Same fields as GradientModelFirebase plus wallpaperType, the only var here, so reassignable
 * after construction.
 */
package com.example.applocker.ui.features.cyteNix.models

import androidx.annotation.Keep

@Keep
data class GradientModelLocal (
    val id: Int = 0,
    val category: String = "",
    val gradient: Gradient = Gradient(),
    val planType: Int = 0,
    var wallpaperType:Int = 0
)
