package app.vault.unhide

import android.view.View
import app.ui.binding.ShimmerRecyclerBinding
import app.dialogs.AppHelper

class HideFolderViewClickLambda(
    private val binding: ShimmerRecyclerBinding
) : (View) -> Unit {

    /**
     * Only hides the album panel; the dropdown arrow is left as it is.
     */
    override fun invoke(view: View) {
        AppHelper.hideView(binding.rlFolderView)
    }
}
