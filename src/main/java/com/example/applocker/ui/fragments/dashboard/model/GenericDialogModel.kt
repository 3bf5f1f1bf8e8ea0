/*
 * Data holder for one dialog entry's name and whether it's selected.
 */
package com.example.applocker.ui.fragments.dashboard.model

import androidx.annotation.Keep

@Keep
data class GenericDialogModel(
    var itemName: String?=null,
    var isSelected: Boolean = false
)
