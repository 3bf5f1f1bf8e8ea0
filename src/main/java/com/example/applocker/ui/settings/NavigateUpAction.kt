/*
 * Moves the settings fragment's navigation controller up one destination when invoked with an
 * Activity, as DialogOpener does through withFragmentActivity.
 */
package com.example.applocker.ui.settings

import android.app.Activity
import androidx.navigation.fragment.findNavController

/**
 * Navigates up from the settings fragment
 */
class NavigateUpAction(
    private val fragment: MainSettingFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.findNavController().navigateUp()
    }
}
