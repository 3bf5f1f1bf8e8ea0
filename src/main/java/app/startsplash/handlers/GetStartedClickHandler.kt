/*
 * Handles the Get Started tap. It logs two analytics events, hides the button and terms text, and
 * stores the press so ViewCreatedHandler can restart the timer later. It then chooses how the
 * splash continues.
 */
package app.startsplash.handlers

import android.app.Activity
import android.view.View
import app.dialogs.isNetworkConnected
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.ui.ViewTaskRunnable
import com.example.applocker.ui.fragments.startSplash.Splash

class GetStartedClickHandler(
    private val splash: Splash
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        logMarketEvent(
            "M_get_start_btn_click",
            "M_get_started_button_click_splash"
        )
        logP01MarketEvent(
            "Get_started_button_99",
            "Get_started_button_99"
        )
        splash.binding.getStartedButton.visibility = View.GONE
        splash.binding.termsText.visibility = View.GONE
        splash.tinyDb.putBoolean("isSplashBtnPressed", true)
        // With a loaded ad the view refreshes at once. With network but no ad yet, the timer
        // starts and a time check is scheduled. Offline, a ViewTaskRunnable with argument 3 is
        // posted after 2000 ms.
        if (splash.appViewModel.interstitialAd != null) {
            splash.refreshView()
        } else if (isNetworkConnected(activity)) {
            splash.setTimer()
            splash.scheduleTimeCheck("getStartedBtn network available")
        } else {
            splash.handler.postDelayed(ViewTaskRunnable(splash, 3), 2000L)
        }
    }
}
