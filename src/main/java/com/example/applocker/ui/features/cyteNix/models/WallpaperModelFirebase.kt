/*
 * Holds an id, category, thumbnail and wallpaper URL strings and a plan type, each defaulted.
 */
package com.example.applocker.ui.features.cyteNix.models

import androidx.annotation.Keep

@Keep
data class WallpaperModelFirebase (
    val id: Int = 0,
    val category: String = "",
    val thumbnail: String = "",
    val wallpaperUrl: String = "",
    val planType: Int=0
)
