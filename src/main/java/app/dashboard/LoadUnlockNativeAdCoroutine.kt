/*
 * Requests a native ad for the unlocked-apps list and hands it to that screen's adapter. All
 * loading state lives on the UnlockedApps instance. Nothing happens unless an activity is
 * attached, the network is connected and the native-ad flag is on. isNativeAdLoading blocks
 * overlapping requests: it is set before a load starts and cleared by each of the three callbacks.
 * An ad already held in nativeAd is reused instead of being requested again.
 */
package app.dashboard

import app.dialogs.ignoreMessage
import app.dialogs.isNetworkConnected
import app.ads.AdsHelper
import app.adconfig.AdFlags
import app.logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.UnlockedApps

class LoadUnlockNativeAdCoroutine(private val unlockedApps: UnlockedApps) {
    fun loadNativeAd() {
        unlockedApps.activity?.let {
            if (isNetworkConnected(it) && AdFlags.isNativeAdEnabled) {
                AppLogger.log("unlockListNativeAd loadNativeAd 1 " + unlockedApps.isNativeAdLoading)
                // A call made while a request is still in flight returns here, so repeated calls
                // during loading never start a second request.
                if (!unlockedApps.isNativeAdLoading) {
                    AppLogger.log("unlockListNativeAd loadNativeAd 2")
                    unlockedApps.isNativeAdLoading = true
                    // The placeholder is shown only on this path, right before the request starts.
                    if (unlockedApps.nativeAd == null) {
                        unlockedApps.showNativeAdPlaceholder()
                        AppLogger.log("unlockListNativeAd loadNativeAd 3")
                        unlockedApps.activity?.let { it1 ->
                            val native =
                                unlockedApps.requireActivity().resources.getString(R.string.unlock_list_native)
                            AdsHelper.loadNativeAd(
                                it1,
                                "unlockList native",
                                native,
                                unlockedApps.prefs.getBoolean("removeAds"),
                                {
                                    AppLogger.log("unlockListNativeAd callback load  4")
                                    // Only index 0 of the list passed to the success callback is
                                    // used. The stored ad is then bound to the adapter if an
                                    // adapter exists.
                                    unlockedApps.nativeAd = it[0]
                                    unlockedApps.adapter?.setNativeAd(unlockedApps.nativeAd!!)
                                    unlockedApps.activity?.let { ignoreMessage(it, "unlockList native Loaded") }
                                    unlockedApps.isNativeAdLoading = false
                                }, {
                                    AppLogger.log("unlockListNativeAd  callback failed ")
                                    // Failure and no-network both just clear the flag, so a later
                                    // call can retry. Neither callback touches the placeholder.
                                    unlockedApps.isNativeAdLoading = false
                                }, {
                                    AppLogger.log("unlockListNativeAd  callback nonetwork ")
                                    unlockedApps.isNativeAdLoading = false
                                })
                        }
                    } else {
                        // An ad is already cached, so it is rebound to the adapter and the flag is
                        // cleared without any new request.
                        AppLogger.log("unlockListNativeAd  setAd when not null")
                        if (AdFlags.isNativeAdEnabled) {
                            unlockedApps.adapter?.setNativeAd(unlockedApps.nativeAd!!)
                            unlockedApps.isNativeAdLoading = false
                        }
                    }
                }
            }
        }
    }
}
