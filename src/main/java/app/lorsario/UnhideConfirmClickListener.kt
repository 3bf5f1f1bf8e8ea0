/*
 * Handles a view click by handing UnhideClickListener, which checks permissions and starts
 * unhiding, to withFragmentActivity on the fragment.
 */
package app.lorsario

import android.view.View
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.hide.HideMediaFragment

class UnhideConfirmClickListener(private val fragment: HideMediaFragment) : (View) -> Unit {
    override operator fun invoke(view: View) {
        fragment.withFragmentActivity(UnhideClickListener(fragment))
    }
}
