/*
 * Logs that the splash interstitial appeared; SplashAdShowAction passes it in as the shown
 * callback.
 */
package createlock

import logging.AppLogger

object AdShownAction : () -> Unit {
    override fun invoke() {
        AppLogger.logMessage("splashInterstitial onAdShown")
    }
}
