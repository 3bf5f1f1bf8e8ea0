/*
 * Sets the activity window's status and navigation bar colors from color resources, and picks
 * light or dark bar icons based on the current night-mode setting by default.
 */
package com.example.applocker.ui.fragments.securityQauestion

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R

internal fun Activity.applyStatusBarColors(
    isDark: Boolean = (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    statusColor: Int = R.color.splash_boarding_bg_color,
    navigationColor: Int = R.color.splash_boarding_bg_color
) {
    try {
        window.statusBarColor = ContextCompat.getColor(this, statusColor)
        window.navigationBarColor = ContextCompat.getColor(this, navigationColor)
        // Flags are reset to 0 first, so earlier system UI visibility bits are dropped before the
        // new value is built.
        window.decorView.systemUiVisibility = 0
        val flags = window.decorView.systemUiVisibility

        // Dark mode keeps light bar icons; otherwise both bars get dark icons
        window.decorView.systemUiVisibility = if (isDark) {
            (flags or (flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())) and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        } else {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
