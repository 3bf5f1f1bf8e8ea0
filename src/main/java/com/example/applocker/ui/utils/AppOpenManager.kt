/*
 * Shows an app open ad when the app comes to the foreground and the current activity is
 * LockScreenActivity. The constructor registers the class for activity callbacks and process
 * lifecycle events. Activity callbacks keep currentActivity up to date. After a 700 ms delay, the
 * process ON_START handler subscribes to ad config updates and either shows the ad held in the
 * Koin-provided AdStateHolder or starts one load. The stored ad, its load time and the companion
 * flags are shared state, and destroying MainActivity clears the ad and allows a new load.
 */
package com.example.applocker.ui.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.di.MyApplication
import com.example.applocker.ui.MainActivity
import com.example.applocker.ui.utils.lockscreen_utils.ForegroundService
import com.example.applocker.viewmodels.remote_config.AdConfigData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback

import java.util.Date

import kotlin.jvm.internal.Reflection

import n6.AdDismissCallback
import n6.isOnline
import n6.logDebug

import nc.DebugLog

import v6.AdEventTracker

import w6.AdStateHolder

import wb.DependencyProvider

public class AppOpenManager(private val myApplication: MyApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver, DependencyProvider {

    /**
     * Acts as a one-load gate: onStart only calls loadAd while this is 0, and a failed load or
     * MainActivity's destruction sets it back to 0.
     */
    private var loadAttempts = 0
    private val adState: AdStateHolder?
    private val adRequest: AdRequest = AdRequest.Builder().build()

    /**
     * Epoch milliseconds from Date, set on each successful load and compared in isAdAvailable.
     */
    private var lastAdLoadTime: Long = 0 // Variable to store the last ad loading time

    private var currentActivity: Activity? = null
    private var activityName = ""
    /**
     * Minimum gap, in elapsedRealtime milliseconds, between two handled config observations;
     * lastCheckTime holds the last handled one.
     */
    private var checkIntervalMs = 2000
    private var lastCheckTime = 0L
    /**
     * Main-thread handler for the delayed onStart check; onActivityDestroyed removes all of its
     * pending callbacks.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    init {
        // Resolved once from the Koin root scope; the cast allows null, and every use goes through
        // a safe call, so with a null holder no ad is kept or shown.
        adState =
            getKoin().rootScope.get(null, Reflection.getOrCreateKotlinClass(AdStateHolder::class.java), null) as AdStateHolder?
        myApplication.registerActivityLifecycleCallbacks(this)
        // Process-level observer: ON_START and ON_DESTROY fire for the whole app, not per
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun appDestroyed() {
        isAppOpen = false
        DebugLog.debug("checkActivity, Lifecycle appDestroyed " + " isAppOpen $isAppOpen")
    }

    public override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    public override fun onActivityStarted(activity: Activity) {
        // Started and resumed both store the activity, which the delayed onStart check later
        // reads.
        currentActivity = activity
    }

    public override fun onActivityResumed(activity: Activity) {
        DebugLog.debug("checkActivity, onActivityResumed" + " isAppOpen $isAppOpen")
        currentActivity = activity
    }

    public override fun onActivityPaused(activity: Activity) {
        DebugLog.debug("MyAppCallback, onActivityPaused");
    }

    public override fun onActivityStopped(activity: Activity) {
    }

    public override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    public override fun onActivityDestroyed(activity: Activity) {
        // drop any pending delayed ad check
        mainHandler.removeCallbacksAndMessages(null)

        logDebug(
            "OpenAppAd",
            "LockScreen",
            "onActivityDestroyed 1" + " " + activityName + ", " + activity
        )
        // Only MainActivity's destruction clears the stored ad and reopens the load gate; other
        // activities only cancel pending checks.
        if (activity is MainActivity) {
            logDebug("OpenAppAd", "LockScreen", "onActivityDestroyed 2")
            adState?.appOpenAd = null
            currentActivity = null
            loadAttempts = 0
        }
    }



    /**
     * adId is used as the ad unit passed to AppOpenAd.load; returns at once while isAdAvailable is
     * true.
     */
    public fun loadAd(adId: String) {
        // Do not call again if ad was already loaded
        if (isAdAvailable()) {
            return
        }

        val loadCallback: AppOpenAdLoadCallback =
            object : AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Called when an app open ad has loaded.
                    logDebug("OpenAppAd", "LockScreen", "onAdLoaded")
                    adState?.appOpenAd = ad
                    // Ads older than four hours from this time count as unavailable.
                    lastAdLoadTime = Date().time
                    //Ad load event

                    AdEventTracker.trackAdLoaded(
                        ad,
                        adId,
                        "OpenAd",
                        "Open_Ad"
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Called when an app open ad has failed to load.
                    logDebug("OpenAppAd", "LockScreen", "onAdFailedToLoad")
                    super.onAdFailedToLoad(loadAdError)
                    // Reopens the load gate so a later handled observation in onStart may try
                    // again.
                    loadAttempts = 0
                }
            }

        AppOpenAd.load(
            myApplication, adId, adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }


    /** Check if an ad is loaded and was loaded less than four hours ago.  */
    private fun isAdAvailable(): Boolean {
        // 1000 * 60 * 60 * 4 = 14,400,000 ms, so an ad loaded 3 h 59 min ago can be shown, while
        // one loaded exactly 4 h ago cannot.
        return (adState?.appOpenAd != null) && (Date().time - lastAdLoadTime < 1000 * 60 * 60 * 4)
    }




    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public fun onStart() {
        isAppOpen = true
        DebugLog.debug("checkActivity, Lifecycle onStart" + " isAppOpen $isAppOpen")
        DebugLog.info("onStarted1-" + currentActivity?.localClassName)
        //check if premium or access to open Ad is refused return otherwise continue
        val accessToOpenAdRefused =
            adState?.firebaseRemoteConfig?.getBoolean("removeAds") == true
        // Returns before scheduling anything if remote config "removeAds" is true or the device is
        // offline; a null holder or config counts as not refused.
        if (accessToOpenAdRefused || !myApplication.applicationContext.isOnline()) return

        // With checkIntervalMs 2000, an observation 1,500 ms after the last handled one returns
        // early, while one 2,500 ms after is handled and becomes the new lastCheckTime.
        mainHandler.postDelayed({
            //gets firebase config and if its true and if ad is not showing then continue othervise escape
            AdConfigObserver(this).observe(observer = { adConfig: AdConfigData ->
                DebugLog.debug("checkAdOpen-  observer called remote config")

                if (SystemClock.elapsedRealtime() - lastCheckTime <= checkIntervalMs) return@observe
                lastCheckTime = SystemClock.elapsedRealtime()

                if (!adConfig.showAd) return@observe

                val playStorePackageName = myApplication.getString(R.string.open_app_ad)

                if (ForegroundService.currentPackage == "com.google.android.packageinstaller") {
                    // Clearing the package lets the next handled observation go on instead of
                    // being skipped again.
                    ForegroundService.currentPackage = ""
                    return@observe
                }

                setActivityName()

                //show the ad if it's available
                if (!isAdShowing && isAdAvailable() && currentActivity != null && activityName == "LockScreenActivity") {
                    // currentActivity was checked non-null in the condition just above.
                    adState?.appOpenAd?.show(currentActivity!!)

                    // The callback is set after show and receives this manager plus the same
                    // string resource used as the ad unit id.
                    adState?.appOpenAd?.fullScreenContentCallback = AdDismissCallback(this@AppOpenManager, playStorePackageName)
                } else if (loadAttempts == 0) {
                    DebugLog.debug("checkAdOpen- ELSE ")
                    // Moves the gate to 1 before loading, so later observations skip loading until
                    // a failure or MainActivity's destruction resets it.
                    loadAttempts++
                    loadAd(playStorePackageName)
                }
            })
        }, 700)
    }

    private fun setActivityName() {
        currentActivity?.localClassName?.let {
            // Keeps the text after the last dot, e.g. "ui.LockScreenActivity" gives
            // "LockScreenActivity"; with no dot, lastIndexOf is -1 and the whole name is kept, and
            // a null activity leaves the old value.
            activityName = it.substring(it.lastIndexOf('.') + 1)
        }
        DebugLog.debug("aliveActivityName, $activityName")
    }

    public companion object {
        /**
         * Set true on process ON_START and false on process ON_DESTROY.
         */
        public var isAppOpen: Boolean = false

        /**
         * Whether an [AppOpenAd] is currently showing.
         */
        public var isAdShowing: Boolean = false
    }
}
