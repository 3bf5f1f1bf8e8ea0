/*
 * Reacts to ad config updates on the lock screen by loading one interstitial, but only when ads
 * are wanted and no interstitial is already loaded, pending or showing. The loaded ad reaches the
 * shared app state through InterstitialLoadCallback.
 */
package com.example.applocker.ui.locker

import app.ads.AdsHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.remoteConfig.AdConfigData
import app.dialogs.isNetworkConnected
import logging.AppLogger

internal class AdConfigObserver(
    private val activity: LockScreenActivity
) : (AdConfigData) -> Unit {
    override fun invoke(data: AdConfigData) {
        AppLogger.instance.logMessage("checkAD 11 -> lockScreenobserver  called")
        // Stops when the device is offline or the config turns ads off.
        if (!activity.isNetworkConnected() || !data.showAd) {
            return
        }
        AppLogger.instance.logMessage("lockInterstitial : int interstitialAdMobAd : ${activity.appState.interstitialAdPending}")
        if (activity.appState.interstitialAdPrimary != null || activity.appState.interstitialAdPending != null) {
            return
        }
        if (activity.interAdShowing || activity.bannerPending) {
            return
        }
        AppLogger.instance.logMessage("lockInterstitial : load lock screen int")
        val adUnitId = activity.resources.getString(R.string.lock_screen_interstitial)
        AdsHelper.loadInterstitialAd(
            activity,
            adUnitId,
            "LockScreen",
            InterstitialLoadCallback(activity),
            EmptyUnitAction,
            NoopUnitAction,
            VoidUnitAction,
            activity.preferences
        )
        // Set right after the load request so later config emissions skip loading again.
        activity.bannerPending = true
    }
}
