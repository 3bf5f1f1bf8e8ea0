/*
 * Pairs a Gradient with an id, category and plan type.
 */
package com.example.applocker.ui.features.cyteNix.models

import androidx.annotation.Keep

@Keep
data class GradientModelFirebase (
    val id: Int = 0,
    val category: String = "",
    val gradient: Gradient = Gradient(),
    val planType: Int = 0
)
