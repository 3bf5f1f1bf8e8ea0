/*
 * Handles a tap on the splash get-started button. It logs the click, hides the button and the
 * privacy link, and stores the press in tinyDB. It then picks a route: navigate at once if an
 * interstitial is loaded, start the countdown if online, or navigate after 2000 ms if offline.
 */
package com.example.applocker.ui.fragments.start_splash

import analytics.Analytics
import android.app.Activity
import android.view.View
import utils.isNetworkAvailable

class GetStartedClickAction(private val splash: Splash) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        Analytics.logEvent("Splash_get_started_btn", "click")
        splash.binding.getStartedBtn.visibility = View.GONE
        splash.binding.privacyPolicyLink.visibility = View.GONE
        // This persisted flag is what onResume, ResumeAction and interstitialResumeCoroutine check
        // to continue toward the dashboard after a pause.
        splash.tinyDB.putBoolean("isSplashBtnPressed", true)
        if (splash.splashViewModel.interstitialAd != null) {
            splash.navigateToDashboard()
        } else if (isNetworkAvailable(activity)) {
            splash.startSplashTimer()
            Splash.scheduleStatusCheck(splash, "getStartedBtn network available")
        } else {
            splash.mainHandler.postDelayed({ splash.navigateToDashboard() }, 2000)
        }
    }
}
