/*
 * Mirrors WallpaperModelFirebase's fields and adds wallpaperType, a var that alone can change
 * after construction.
 */
package com.example.applocker.ui.features.cyteNix.models

import androidx.annotation.Keep

@Keep
data class WallpaperModelLocal (
    val id: Int = 0,
    val category: String = "",
    val thumbnail: String = "",
    val wallpaperUrl: String = "",
    val planType: Int=0,
    var wallpaperType:Int = 0
)
