package app.dashboard

import logging.AppLogger
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdLoadedLambda(private val mFragment: DashboardListFragment) :
    (InterstitialAd) -> Unit {
    override fun invoke(ad: InterstitialAd) {
        AppLogger.logger.log("lockInterstitial : loaded")
        // Stored as the pending lock interstitial, replacing any previously held ad.
        mFragment.viewModel.repository.interstitialAdPending = ad
    }
}
