/*
 * Prepares the splash view and renders the terms text as HTML with tappable links. Only on a first
 * launch does it go further: online users without removeAds start the Mobile Ads SDK, a recorded
 * Get Started press restarts the timer, and handleResumeData takes over. Returning users get only
 * the terms text.
 */
package app.startsplash.handlers

import android.app.Activity
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import app.dialogs.isNetworkConnected
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.startSplash.Splash
import com.google.android.gms.ads.MobileAds
import logging.AppLogger

class ViewCreatedHandler(
    private val splash: Splash
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Legacy HTML mode turns the resource's markup into styled spans.
        val termsCondition: String? = activity.getString(R.string.spl_temrs_condition)
        if (termsCondition != null) {
            splash.binding.termsText.setText(
                Html.fromHtml(
                    termsCondition,
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            splash.binding.termsText.setText(SpannableString(""))
        }
        // LinkMovementMethod makes the link spans in the parsed text respond to taps.
        splash.binding.termsText.setMovementMethod(LinkMovementMethod.getInstance())
        if (!splash.tinyDb.getBoolean("isFirstLaunchAlreadyDone")) {
            if (isNetworkConnected(activity)) {

                // removeAds is read through the repository's tinyDb. Users who bought ad removal
                // skip SDK initialization, so no splash interstitial is requested for them here.
                if (!splash.appViewModel.repository.tinyDb.getBoolean("removeAds")) {
                    MobileAds.initialize(
                        activity, AdsInitCompleteListener(splash, activity)
                    )
                }

                // isSplashBtnPressed is written by GetStartedClickHandler, so a press recorded
                // earlier restarts the timer here.
                if (splash.tinyDb.getBoolean("isSplashBtnPressed")) {
                    splash.setTimer()
                }
            } else {
                // Offline there is no ad setup, and delayMillis is set to 0 before
                // handleResumeData runs.
                splash.delayMillis = 0
            }
            AppLogger.logDebug("AppLockTag onResumeData from onViewCreated")
            // This runs on every first launch, online or offline, after the ad and timer setup
            // above.
            splash.handleResumeData()
        }
        AppLogger.logInfo("AppLockTag : normalView end")
    }
}
