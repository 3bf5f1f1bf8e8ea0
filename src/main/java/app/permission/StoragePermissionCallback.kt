/*
 * Handles a runtime permission result map, where access counts as granted only when both
 * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE map to true. On a grant it clears the
 * experiment flag, logs analytics, copies the database internally and re-enters
 * openCategoryWithPermission with the saved category. On a denial it logs and runs
 * PermissionDialogAction through the fragment.
 */
package app.permission

import android.app.Activity
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import logging.AppLogger

class StoragePermissionCallback(
    private val fragment: BaseVaultFragment,
    private val permissions: Map<String, Boolean>
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Other keys do not matter, only the two required ones; for example READ true with WRITE
        // false, or an empty map from a cancelled request, falls to the denial branch.
        val grantedPermissions = permissions.filterValues { it }
        val requiredPermissions = listOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (grantedPermissions.keys.containsAll(requiredPermissions)) {
            fragment.run {
                preferences.isExperimentActive = false
                AppLogger.logger.debug("Storage permissions granted")
                AppHelper.logMarketEvent(
                    "M_vault_storage_premission_allow",
                    "M_vault_storage_premission_allow"
                )
                AppHelper.logP01MarketEvent(
                    "Media_permission_allowed_99",
                    "Media_permission_allowed_99"
                )
                vaultViewModel.copyDbToInternal()
                openCategoryWithPermission(currentCategory)
            }
        } else {
            AppLogger.logger.debug("Storage permissions denied")
            AppHelper.logMarketEvent(
                "M_vault_storage_premission_disable",
                "M_vault_storage_premission_disable"
            )
            AppHelper.logP01MarketEvent("Media_permission_denied_99", "Media_permission_denied_99")
            fragment.withFragmentActivity(PermissionDialogAction(fragment))
        }
    }
}
