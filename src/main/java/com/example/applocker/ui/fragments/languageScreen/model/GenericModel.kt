/*
 * Holds one selectable language entry: display name, code and selection flag.
 */
package com.example.applocker.ui.fragments.languageScreen.model

import androidx.annotation.Keep

@Keep
data class GenericModel(
    var name : String = "English",
    var code : String = "en",
    var isSelected : Boolean = false
)
