package app.vault.unhide

import app.dialogs.AppHelper
import app.ui.binding.ShimmerRecyclerBinding

/**
 * Hides the shimmer layout first, then stops its animation.
 */
class HideShimmerBeforeStop(private val binding: ShimmerRecyclerBinding) : () -> Unit {
    override fun invoke() {
        binding.shimmerLay.apply {
            AppHelper.hideView(this)
            stopShimmer()
        }
    }
}
