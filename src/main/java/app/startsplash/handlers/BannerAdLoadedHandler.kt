/*
 * Callback that records an optional banner on the splash screen and shows it alone in the banner
 * container, or hides the container when null arrives.
 */
package app.startsplash.handlers

import app.dialogs.hideView
import app.dialogs.showView
import app.ui.binding.SplashBinding
import com.example.applocker.ui.fragments.startSplash.Splash
import com.google.android.gms.ads.AdView
import logging.AppLogger

class BannerAdLoadedHandler(
    private val splash: Splash,
    private val binding: SplashBinding
) : (AdView?) -> Unit {

    override fun invoke(adView: AdView?) {
        splash.adView = adView
        // Clearing first keeps at most one banner in the container across repeated calls, and also
        // removes a previous banner when null is passed.
        binding.bannerContainer.removeAllViews()
        val adViewLocal = splash.adView
        if (adViewLocal != null) {
            binding.bannerContainer.addView(adViewLocal)
            AppLogger.logInfo("b")
            showView(splash.binding.bannerContainer)
        } else {
            hideView(binding.bannerContainer)
        }
    }
}
