/*
 * Finishes a hide operation and leaves the un-hide screen along one of two paths, decided by
 * whether the "mainLock" ad placement is enabled. Both paths reset the view model's load state,
 * clear the repository's isHidden flag and dismiss the progress dialog. With ads enabled, a cached
 * secondary interstitial is shown, with ClearPendingActionLambda passed along to drop the cached
 * ad and navigate up; with no cached ad, it navigates up at once. With ads disabled, it waits 500
 * ms and then navigates up.
 */
package app.vault.unhide

import android.app.Activity
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import app.ads.AdsHelper
import kotlinx.coroutines.delay

class HideAndNavigateCoroutine(
    private val fragment: UnHideMediaFragment,
    private val activity: Activity
) {

    suspend operator fun invoke() {
        if (fragment.adHelper.isEnabled("mainLock")) {
            fragment.vaultViewModel.resetLoadState()
            fragment.vaultViewModel.repository.isHidden = false
            fragment.dismissProgressDialog()
            val ad = fragment.repository.interstitialAdSecondary
            if (ad != null) {
                AdsHelper.showInterstitialAd(
                    ad,
                    activity,
                    "hide media",
                    BooleanIgnoreCallback,
                    ClearPendingActionLambda(fragment),
                    fragment.adHelper
                )
            } else {
                val navController = fragment.findNavController()
                // navigateUp runs only while UnhideMediaFragment is still the current destination,
                // so a screen reached in the meantime isn't popped.
                if (navController.currentDestination?.id == R.id.UnhideMediaFragment) {
                    navController.navigateUp()
                }
            }
        } else {
            // delay suspends this coroutine rather than blocking the main thread.
            delay(500)
            fragment.vaultViewModel.resetLoadState()
            fragment.vaultViewModel.repository.isHidden = false
            fragment.dismissProgressDialog()
            fragment.findNavController().navigateUp()
        }
    }

    /**
     * Fills the Boolean callback slot of showInterstitialAd; the value it receives is discarded.
     */
    private object BooleanIgnoreCallback : (Boolean) -> Unit {
        override fun invoke(ignored: Boolean) {}
    }

    private class ClearPendingActionLambda(
        private val fragment: UnHideMediaFragment
    ) : () -> Unit {
        override fun invoke() {
            // The ad is cleared first, so a later run takes the no-ad branch and navigates
            // directly unless a new ad has been cached.
            fragment.repository.interstitialAdSecondary = null
            val navController = fragment.findNavController()
            if (navController.currentDestination?.id == R.id.UnhideMediaFragment) {
                navController.navigateUp()
            }
        }
    }
}
