/*
 * Links a PromoFeature to the drawable ids of its icon and background and its description string
 * id.
 */
package com.example.applocker.ui.fragments.dashboard.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import ga.PromoFeature

@Keep
data class PromoData(
    val feature: PromoFeature, @DrawableRes val icon: Int, @DrawableRes val bg: Int,
    @StringRes val description: Int
)
