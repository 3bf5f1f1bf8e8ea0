/*
 * When invoked with an activity, it forwards straight to the fragment's handleBackPress.
 */
package app.vault.unhide

import android.app.Activity
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment

class RefreshAfterActivityLambda(
    private val fragment: UnHideMediaFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        fragment.handleBackPress()
    }
}
