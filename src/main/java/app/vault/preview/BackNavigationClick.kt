/*
 * Handles the preview's back-navigation view click by running HiddenItemBackAction through
 * withFragmentActivity, the same path the system back press takes.
 */
package app.vault.preview

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.preview.PreviewFragment

class BackNavigationClick(private val fragment: PreviewFragment) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        fragment.apply { withFragmentActivity(this, HiddenItemBackAction(this)) }

    }
}
