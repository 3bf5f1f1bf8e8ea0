/*
 * Pairs an item type with an optional category label and app list.
 */
package com.example.applocker.ui.model

import androidx.annotation.Keep

import com.example.applocker.data.entities.Apps

@Keep
data class GeneralModel(
    val itemType: Int,
    val mCategory: String = "",
    val list: List<Apps>? = null
)
