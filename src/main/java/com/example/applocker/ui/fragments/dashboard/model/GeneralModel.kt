/*
 * Data holder for one dashboard item: its type code, category label and optional app list.
 */
package com.example.applocker.ui.fragments.dashboard.model

import androidx.annotation.Keep
import com.example.applocker.data.entities.Apps

@Keep
data class GeneralModel(
    val itemType: Int,
    val mCategory: String = "",
    val list: List<Apps>? = null
)
