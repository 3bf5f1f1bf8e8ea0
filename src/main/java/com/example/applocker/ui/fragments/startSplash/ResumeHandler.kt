/*
 * Runs when Splash resumes with loaded data and picks the next step from TinyDb flags: it keeps
 * the splash in ad or non-ad mode, or it posts a deferred task to the view.
 */
package com.example.applocker.ui.fragments.startSplash

import android.app.Activity
import app.dashboard.DeferredTaskRunnable

class ResumeHandler(private val splash: Splash) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Both flags false means neither the first launch nor the set-pass step has been recorded,
        // so the splash stays on screen.
        if (!splash.tinyDB.getBoolean("isFirstLaunchAlreadyDone") && !splash.tinyDB.getBoolean("isSetPassIntShown")) {
            timber.log.Timber.d("AppLockTag, onResume 1")

            if (splash.tinyDB.getBoolean("isSplashBtnPressed")) {
                timber.log.Timber.d("AppLockTag, onResume 2")
                splash.setAdVisibility(false)
                // The refresh is posted through Splash's handler, so onPause drops it if it hasn't
                // run within the 2 seconds.
                splash.handler.postDelayed({ splash.refreshView() }, 2000L)

            } else {
                timber.log.Timber.d("AppLockTag, onResume 5")
                splash.setAdVisibility(true)
            }
        } else {
            timber.log.Timber.d("AppLockTag, move to dashboard")
            // Nothing is posted when the fragment's view is null.
            splash.view?.post(DeferredTaskRunnable(splash, 1))
        }
    }
}
