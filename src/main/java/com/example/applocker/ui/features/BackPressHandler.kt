/*
 * Back handler that passes a NavigateUpAction to withFragmentActivity, so the fragment's
 * NavController navigates up.
 */
package com.example.applocker.ui.features

import app.dialogs.withFragmentActivity

class BackPressHandler(private val fragment: FeaturesFragment) : () -> Unit {
    override fun invoke() {
        fragment.withFragmentActivity(NavigateUpAction(fragment))
    }
}
