/*
 * Click handler that passes RefreshAfterActivityLambda to withFragmentActivity, which ends in the
 * fragment's handleBackPress.
 */
package app.vault.unhide

import android.view.View
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import app.dialogs.withFragmentActivity

class OnViewClickRefreshLambda(
    private val fragment: UnHideMediaFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.withFragmentActivity(RefreshAfterActivityLambda(fragment))
    }
}
