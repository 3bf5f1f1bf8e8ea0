package app.dashboard

import app.logger.AppLogger
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.functions.Function1

class InterstitialAdLoadedLambda(private val mFragment: DashboardListFragment) :
    Function1<InterstitialAd, Unit> {
    override fun invoke(ad: InterstitialAd) {
        AppLogger.logger.log("lockInterstitial : loaded")
        // Stored on adsManager, replacing any previously held ad.
        mFragment.viewModel.adsManager.interstitialAd = ad
    }
}
