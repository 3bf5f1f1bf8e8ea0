/*
 * Stops the unhide screen's shimmer animation first and hides its view afterwards, as a callback.
 */
package app.vault.unhide

import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding

class HideShimmerAfterStop(private val binding: FragmentUnHideMediaBinding) : () -> Unit {
    override fun invoke() {
        binding.shimmerLay.apply {
            stopShimmer()
            AppHelper.hideView(this)

        }
    }
}
