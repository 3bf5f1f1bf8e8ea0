/*
 * Click handler that hides rlFolderView in the given binding, using the same AppHelper.hideView
 * call that runs when an album is picked.
 */
package app.vault.unhide

import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding
import app.dialogs.AppHelper

class HideFolderViewClickLambda(
    private val binding: FragmentUnHideMediaBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        AppHelper.hideView(binding.rlFolderView)
    }
}
