/*
 * Restores the splash screen on resume during a first launch in which isSetPassIntShown is still
 * false. If get-started was pressed, it hides the buttons and navigates after 2000 ms. Otherwise
 * it shows the buttons again. Splash.loadResumeData posts it only after remote config is loaded.
 */
package com.example.applocker.ui.fragments.start_splash

import android.app.Activity
import logging.DebugLog

class ResumeAction(private val splash: Splash) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (!splash.tinyDB.getBoolean("isFirstLaunchAlreadyDone")
            && !splash.tinyDB.getBoolean("isSetPassIntShown")) {

            DebugLog.debug("AppLockTag, onResume 1")
            if (splash.tinyDB.getBoolean("isSplashBtnPressed")) {
                DebugLog.debug("AppLockTag, onResume 2")
                // Passing false hides the button and the link here because isSplashBtnPressed is
                // true in this branch.
                splash.setButtonsVisibility(false)
                splash.mainHandler.postDelayed({ splash.navigateToDashboard() }, 2000)

            } else {
                DebugLog.debug("AppLockTag, onResume 5")
                splash.setButtonsVisibility(true)
            }
        } else {
            DebugLog.debug("AppLockTag, move to dashboard")
            splash.view?.post {

            }
        }
    }
}
