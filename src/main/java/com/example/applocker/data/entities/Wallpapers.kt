/*
 * Describes one wallpaper: a fixed id plus mutable links, gradient, type codes and selection and
 * download flags, with a default for every field.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep
import com.example.applocker.ui.features.cyteNix.models.Gradient

@Keep
data class Wallpapers(
    val id: Int = 0,
    var category: String = "",
    var thumbnail: String = "",
    var wallpaperUrl: String = "",
    var gradient: Gradient = Gradient(),
    var planType : Int = 0,
    var wallpaperType : Int = 0,
    var downloadPath : String = "",
    var isSelected: Boolean = false,
    var isDownloaded: Boolean = false,
)
