package app.vault.unhide

import app.dialogs.AppHelper
import app.ui.binding.ShimmerRecyclerBinding

/**
 * Stops the shimmer animation first, then hides its layout.
 */
class HideShimmerStopFirst(private val binding: ShimmerRecyclerBinding) : () -> Unit {
    override fun invoke() {
        binding.shimmerLay.apply {
            stopShimmer()
            AppHelper.hideView(this)
        }
    }
}
