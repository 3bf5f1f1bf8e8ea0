package com.example.applocker.ui.settings

import android.view.View
import app.dialogs.withFragmentActivity

/**
 * Navigates up when the view is clicked
 */
class DialogOpener(
    private val fragment: MainSettingFragment
) : (View) -> Unit {
    /**
     * The clicked view is unused; navigating up runs through withFragmentActivity.
     */
    override fun invoke(view: View) {
        withFragmentActivity(fragment, NavigateUpAction(fragment))
    }
}
