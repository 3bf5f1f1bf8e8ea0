/*
 * Receives the Mobile Ads SDK initialization callback and, when the device is online, requests the
 * splash interstitial. The loaded ad is stored in the shared view model, where the Get Started and
 * navigation handlers check for it and show it.
 */
package app.startsplash.handlers

import android.app.Activity
import app.ads.AdsHelper
import app.dialogs.isNetworkConnected
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.startSplash.Splash
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitCompleteListener(
    private val splash: Splash,
    private val activity: Activity
) : OnInitializationCompleteListener {

    /**
     * The status argument is not inspected. Only the connectivity check decides whether a request
     * is made, so an offline device leaves interstitialAd unchanged.
     */
    override fun onInitializationComplete(status: InitializationStatus) {
        if (isNetworkConnected(activity)) {
            // Only the first lambda acts by storing the ad. The three trailing callbacks are the
            // shared no-op lambdas, so those events cause nothing on the splash side.
            AdsHelper.loadInterstitialAd(
                activity,
                activity.getString(R.string.get_started_interstitial),
                "Splash",
                { interstitialAd ->
                    splash.appViewModel.interstitialAd = interstitialAd
                },
                emptyCallbackA,
                emptyCallbackB,
                emptyCallbackC,
                splash.tinyDb
            )
        }
    }
}
