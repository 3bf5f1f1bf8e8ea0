/*
 * Hides the unhide screen's shimmer view first and stops its animation afterwards, as a callback.
 */
package app.vault.unhide

import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding

class HideShimmerBeforeStop(private val binding: FragmentUnHideMediaBinding) : () -> Unit {
    override fun invoke() {
        binding.shimmerLay.apply {
            AppHelper.hideView(this)
            stopShimmer()
        }
    }
}
