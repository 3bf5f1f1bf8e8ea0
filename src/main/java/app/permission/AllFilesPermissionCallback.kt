/*
 * Reacts to the return from the all-files access settings screen on Android 11 and later by
 * checking whether the app is now the external storage manager and recording the outcome. On a
 * grant it clears the experiment flag, logs two analytics events, copies the database internally
 * and opens the category saved in currentCategory. On a denial it only logs. Below Android 11 it
 * does nothing.
 */
package app.permission

import android.app.Activity
import android.os.Environment
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import logging.AppLogger

class AllFilesPermissionCallback(private val fragment: BaseVaultFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.run {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // The status is read from the system at call time; the Activity argument itself is
                // not consulted.
                if (Environment.isExternalStorageManager()) {
                    // Permission granted
                    preferences.isExperimentActive = false
                    AppLogger.logger.debug("MANAGE_EXTERNAL_STORAGE permission granted")
                    AppHelper.logMarketEvent(
                        "M_vault_all_files_permission_allow",
                        "M_vault_all_files_permission_allow"
                    )
                    AppHelper.logP01MarketEvent(
                        "Protected_all_files_permission_allow_99",
                        "Protected_all_files_permission_allow_99"
                    )
                    vaultViewModel.copyDbToInternal()
                    withFragmentActivity(CategoryOpener(this, currentCategory))
                } else {
                    // Permission denied
                    AppLogger.logger.debug("MANAGE_EXTERNAL_STORAGE permission denied")
                    AppHelper.logMarketEvent(
                        "M_vault_all_files_permission_disable",
                        "M_vault_all_files_permission_disable"
                    )
                    AppHelper.logP01MarketEvent(
                        "Protected_all_files_permission_deny_99",
                        "Protected_all_files_permission_deny_99"
                    )
                }
            }
        }
    }
}
