/*
 * Tracks whether the app is in the foreground and which activity was shown last, for app-open ad
 * logging. Methods marked OnLifecycleEvent set the shared isAppOpen flag on start and destroy. The
 * ActivityLifecycleCallbacks methods record the most recently started or resumed activity and log
 * when an ad activity is destroyed.
 */
package com.example.applocker.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.dialogs.logAdEvent
import app.koin.KoinHost
import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.AdActivity
import config.KoinInstance
import logging.AppLogger

class AppOpenManager : Application.ActivityLifecycleCallbacks, LifecycleObserver, KoinHost {
    /**
     * Only delegates to the interface's default implementation.
     */
    override fun getKoinApplication(): KoinInstance {
        return super.getKoinApplication()
    }
    /**
     * Set on both start and resume. It stays null until the first activity starts, so onStart then
     * logs "OpenAppAd-null".
     */
    private var currentActivity: Activity? = null
    companion object {
        /**
         * Lives in the companion, so other classes can read it without an instance. It is true
         * from ON_START until ON_DESTROY.
         */
        var isAppOpen = false
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        isAppOpen = true
        AppLogger.logArgs("OpenAppAd, Lifecycle onStart isAppOpen $isAppOpen")
        // The safe call keeps this from failing before any activity has been recorded.
        AppLogger.write("OpenAppAd-${currentActivity?.localClassName}")
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun appDestroyed(){
        isAppOpen = false
        AppLogger.log("OpenAppAd, Lifecycle appDestroyed  isAppOpen $isAppOpen")
    }
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        AppLogger.log("OpenAppAd, onActivityResumed isAppOpen $isAppOpen")
        // This is set again here as well as in onActivityStarted, so it follows an activity that
        // resumes without a new start.
        currentActivity = activity
    }
    override fun onActivityPaused(activity: Activity) {
        AppLogger.log("MyAppCallback, onActivityPaused")
    }

    override fun onActivityStopped(p0: Activity) {
    }
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
    }
    override fun onActivityDestroyed(activity: Activity) {
        // Only destroyed AdActivity instances are logged; all other activities are ignored.
        if (activity is AdActivity){
            logAdEvent("OpenAppAd", "LockScreen", "onActivityDestroyed 1 null, $activity")
            if (activity is MainActivity){
                logAdEvent("OpenAppAd", "LockScreen", "onActivityDestroyed 2")
                throw NullPointerException()
            }

        }
    }
    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }


}
