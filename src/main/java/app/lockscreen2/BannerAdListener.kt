/*
 * Ad listener for the lock screen banner that logs each lifecycle event. A click also hides the
 * banner container, and a load success or failure is also passed to ignoreMessage with the stored
 * context.
 */
package app.lockscreen2

import android.content.Context

import logging.AppLogger
import app.dialogs.hideView
import app.dialogs.ignoreMessage

import com.example.applocker.ui.locker.LockScreenActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(private val context: Context,private val activity: LockScreenActivity) : AdListener() {

    override fun onAdClicked() {
        // Null-safe chain: if the activity has no binding, the click is only logged.
        activity.binding?.mainLockLayout?.bannerContainer?.hideView()
        AppLogger.LoggerInstance.log("AppLockAds: banner clicked")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppLogger.LoggerInstance.log("AppLockAds: banner onAdFailedToLoad "+adError.message)
        ignoreMessage(context,"OtherApp banner failed")
    }

    override fun onAdImpression() {
        AppLogger.LoggerInstance.log("AppLockAds: banner onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        AppLogger.LoggerInstance.log("AppLockAds: banner loaded")
        ignoreMessage(context,"OtherApp Banner loaded")
    }

}
