/*
 * Runs when the user taps allow in the all-files bottom sheet. It sets the splash and
 * "appSettings" preference flags, then hands the activity to ManageAllFilesRequester. An exception
 * from that step is only logged, so the tap does not crash.
 */
package app.permission

import app.dialogs.withFragmentActivity
import logging.AppLogger

class ManageAllFilesFlow(private val fragment: BaseVaultFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            preferences.isSplashEnabled = true
            AppLogger.logger.info("checkCallbacks -> fragmentBackPressed ${preferences.isRemoteConfigFetched}")
            preferences.tinyDb.putBoolean("appSettings", true)

            AppLogger.logger.debug("requestManageAllFilesPermission")
            try {
                withFragmentActivity(ManageAllFilesRequester(this))
            } catch (e: Exception) {
                AppLogger.logger.info("Exception:${e.message}")
            }
        }
    }
}
