/*
 * Leaves the splash for the pattern/pin screen, first showing the stored interstitial if one is
 * loaded. The ad check and the show or navigate call start only after the splash is resumed. When
 * an ad exists, navigation happens in the second ad callback, which also clears the stored ad and
 * sets timerSkipped.
 */
package app.startsplash.handlers

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads.AdsHelper
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.fragments.startSplash.Splash
import logging.AppLogger

class NavigateOnActivityHandler(
    private val splash: Splash
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // The outer block only starts the inner one. Both wait for the RESUMED state before
        // running.
        splash.lifecycleScope.launchWhenResumed {
            // The same navigation action serves both the ad path and the no-ad path below.
            val navDestination = R.id.action_splash_to_patternPin
            // Show the loaded splash interstitial first, otherwise navigate right away.
            splash.lifecycleScope.launchWhenResumed {
                if (splash.appViewModel.interstitialAd != null) {
                    // The let block passes a non-null local to showInterstitialAd even if the
                    // property is changed elsewhere afterwards.
                    splash.appViewModel.interstitialAd?.let { interstitialAd ->
                        AdsHelper.showInterstitialAd(
                            interstitialAd,
                            activity,
                            "Splash",
                            { canExecute ->
                                AppLogger.logDebug("splashInterstitial onAdDismissed")
                                logMarketEvent(
                                    "M_splash_interstitial_close",
                                    "M_splash_interstitial_close"
                                )
                                logP01MarketEvent(
                                    "Splash_interstitial_close_99",
                                    "Splash_interstitial_close_99"
                                )
                                // In both branches the rule is the same. If
                                // ForegroundService.isScreenOff is false, mainLock is stored as
                                // false. If it is true, only isScreenOff is reset to false, and
                                // mainLock keeps its stored value.
                                if (canExecute) {
                                    if (!ForegroundService.isScreenOff) {
                                        splash.tinyDb.putBoolean("mainLock", false)
                                    } else {
                                        ForegroundService.isScreenOff = false
                                    }
                                } else {
                                    if (!ForegroundService.isScreenOff) {
                                        splash.tinyDb.putBoolean("mainLock", false)
                                    } else {
                                        ForegroundService.isScreenOff = false
                                    }
                                }
                            },
                            {
                                // The stored ad is cleared before navigating, so a later check
                                // sees no interstitial and takes the plain path. timerSkipped is
                                // also set before navigation.
                                splash.appViewModel.interstitialAd = null
                                splash.timerSkipped = true
                                splash.withFragmentActivity {
                                    splash.findNavController().navigate(navDestination, null)
                                }
                                AppLogger.logDebug("splashInterstitial onAdShown")
                            },
                            splash.tinyDb
                        )
                    }
                } else {
                    // No loaded ad, so navigate at once through the same action.
                    AppLogger.logDebug("AppLockTag not showing")
                    splash.withFragmentActivity {
                        splash.findNavController().navigate(navDestination, null)
                    }
                }
            }
        }
    }
}
