/*
 * Click handler that hands its player fragment to PlayerDisplayAction through
 * withFragmentActivity, the same path the back-press callback takes.
 */
package com.example.applocker.ui.vault.preview

import android.view.View
import app.dialogs.withFragmentActivity
import app.vault.preview.PlayerDisplayAction

class CloseClickListener(private val fragment: PlayerFragment) : (View) -> Unit{
    override fun invoke(view: View) {
        fragment.withFragmentActivity(PlayerDisplayAction(fragment))

    }
}
