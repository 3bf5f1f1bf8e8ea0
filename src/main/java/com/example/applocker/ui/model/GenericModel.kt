/*
 * A selectable name-and-code entry that defaults to English, code "en", unselected.
 */
package com.example.applocker.ui.model

import androidx.annotation.Keep

@Keep
data class GenericModel(
    var name: String = "English",
    var code: String = "en",
    var isSelected: Boolean = false
)
