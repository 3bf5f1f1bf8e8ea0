/*
 * Runs once the splash countdown has finished and the fragment is resumed, and navigates only if
 * get-started was already pressed.
 */
package com.example.applocker.ui.fragments.start_splash

import logging.DebugLog

suspend fun Splash.interstitialResumeCoroutine() {
        DebugLog.debug(
            "AppLockTag, interstitial Ad launchWhenResume 2"
        )
        if (tinyDB.getBoolean("isSplashBtnPressed")) {
            navigateToDashboard()
        }
    }
