/*
 * Turns an unhide-button click into UnhideButtonClick by running it through withFragmentActivity.
 */
package app.vault.preview

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.preview.PreviewFragment

class UnhideDispatchClick(private val fragment: PreviewFragment) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        fragment.apply { withFragmentActivity(this, UnhideButtonClick(this)) }
    }
}
