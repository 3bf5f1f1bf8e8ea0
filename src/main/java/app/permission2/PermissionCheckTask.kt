package app.permission2

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.dialogs.AppHelper

/**
 * Polls for one permission. overlayGranted true means overlay is already held and usage access is
 * awaited; false means overlay is awaited.
 */
class PermissionCheckTask(
    val fragment: PermissionBottomSheetFragment,
    val overlayGranted: Boolean,
    val context: Context
) : Runnable {

    override fun run() {
        PermissionBottomSheetFragment.logDebug("checkPermissionGranted delay ")
        // While the awaited permission is missing, the task reschedules itself through
        // schedulePermissionCheck. It rechecks every 500 ms until access is granted or the handler
        // is cleared.
        if (overlayGranted) {
            if (fragment.hasUsageAccess(context)) {
                try {
                    // With the fragment detached, activity is null and nothing starts. Polling
                    // ends there because no reschedule is made.
                    fragment.activity?.let {
                        PermissionBottomSheetFragment.logDebug("checkPermissionGranted 1 ")
                        val intent = AppHelper.createDisguiseIntent(it, fragment.permissionState)
                        // REORDER_TO_FRONT brings an existing instance forward instead of stacking
                        // a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        fragment.startActivity(intent)
                        // Clearing pending callbacks stops further checks, so the screen is not
                        // launched twice.
                        fragment.handler?.removeCallbacksAndMessages(null)
                    }
                } catch (e: Exception) {
                    PermissionBottomSheetFragment.logDebug("checkPermissionGranted e1 $e ")
                    fragment.handler?.removeCallbacksAndMessages(null)
                }
            } else {
                PermissionBottomSheetFragment.logDebug("checkPermissionGranted 4 ")
                fragment.schedulePermissionCheck(context, overlayGranted)
            }
        } else {
            PermissionBottomSheetFragment.logDebug("checkPermissionGranted 2 ")
            if (Settings.canDrawOverlays(context)) {
                try {
                    fragment.activity?.let {
                        PermissionBottomSheetFragment.logDebug("moveToMain")
                        val intent = AppHelper.createDisguiseIntent(it , fragment.permissionState)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        fragment.startActivity(intent)
                        fragment.handler?.removeCallbacksAndMessages(null)
                    }
                } catch (e: Exception) {
                    fragment.handler?.removeCallbacksAndMessages(null)
                    PermissionBottomSheetFragment.logDebug("checkPermissionGranted e1 \$2 ")
                }
            } else {
                PermissionBottomSheetFragment.logDebug("checkPermissionGranted 3 ")
                fragment.schedulePermissionCheck(context, overlayGranted)
            }
        }
    }
}
