/*
 * Handles the splash consent result: a granted consent is saved as true under "consent", and in
 * both cases the normal splash view is shown.
 */
package com.example.applocker.ui.fragments.startSplash

import logging.AppLogger

internal class SplashConsentCallback(
    private val splash: Splash
) : (Boolean) -> Unit {
    override fun invoke(isGiven: Boolean) {
        AppLogger.instance.log("AppLockTag :callBack Consent $isGiven")
        if (isGiven) {
            splash.tinyDb.putBoolean("consent", true)
            Splash.showNormalView(splash)
        } else {
            Splash.showNormalView(splash)
        }
    }
}
