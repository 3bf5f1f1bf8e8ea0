/*
 * Leaves the intruder-selfie screen, showing the held interstitial ad first when there is one. The
 * banner is destroyed before anything else. Each interstitial callback clears
 * adHelper.interstitialAd and navigates up. With no ad held, the screen navigates up at once.
 */
package app.intruder.banner

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment

class ShowInterstitialLambda(private val fragment: IntruderSelfieFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Runs on both paths, so the banner is torn down even when no interstitial is shown.
        fragment.destroyBannerAd()
        if (fragment.adHelper.interstitialAd != null) {
            fragment.adHelper.showInterstitial(
                activity,
                fragment.adHelper.interstitialAd,
                dismiss = {
                    fragment.adHelper.interstitialAd = null
                    fragment.withFragmentActivity {
                        fragment.findNavController().navigateUp()
                    }
                },
                notAvailable = {
                    fragment.adHelper.interstitialAd = null
                    fragment.withFragmentActivity {
                        fragment.findNavController().navigateUp()
                    }
                },
                tryClicked = {
                    fragment.adHelper.interstitialAd = null
                    fragment.withFragmentActivity {
                        fragment.findNavController().navigateUp()
                    }
                    fragment.withFragmentActivity {
                        val navController = fragment.findNavController()
                        navController.currentDestination?.id?.let {
                            if (it == R.id.intruderSelfie) {  // only navigate up while still on this screen
                                navController.navigateUp()
                            }
                        }
                    }
                },
                nameRes = "intruder_bp_InterstitialAd"
            )
        } else {
            fragment.withFragmentActivity {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
