/*
 * Mutable search entry: optional title, description, category and icon, plus applied and toggle
 * flags that start false.
 */
package com.example.applocker.ui.fragments.dashboard.model

import androidx.annotation.Keep

@Keep
data class SearchModel(
    var title: String? = null,
    var description: String? = null,
    var category: String? = null,
    var icon: Int? = null,
    var applied: Boolean = false,
    var isToggle: Boolean = false
)
