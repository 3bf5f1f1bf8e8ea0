/*
 * Decides how to handle missing permissions for an activity. If overlay drawing and usage-stats
 * access are both granted, it calls the fragment's checkPermissions, but only on Android 13 or
 * later. Otherwise it hides the keyboard and shows PermissionBottomSheetFragment in the fragment's
 * child manager, routing the sheet's dismissal result through CallbackLambda to the optional
 * callback.
 */
package app.intruder

import android.app.Activity
import android.os.Build
import android.provider.Settings
import app.dialogs.clearFocusAndHideKeyboard
import app.permission2.PermissionBottomSheetFragment
import logging.AppLogger

/** Shows PermissionBottomSheetFragment while a required permission is missing */
class BottomSheetLambda(
    private val fragment: BaseFunctionsFragment,
    private val showSheet: Boolean,
    private val callback: ((Boolean) -> Unit)?
) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        if (Settings.canDrawOverlays(activity) && fragment.hasUsageStatsPermission(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.checkPermissions(showSheet, activity)
            }
        } else {
            // Exceptions thrown while showing the sheet are logged and swallowed, so the caller
            // never sees them.
            try {
                AppLogger.LoggerInstance.debug("AppLockTag: bottomsheet")
                AppLogger.LoggerInstance.error("bottomsheet34")

                fragment.view?.clearFocusAndHideKeyboard()

                val bottomSheetFragment = PermissionBottomSheetFragment()
                bottomSheetFragment.show(
                    fragment.childFragmentManager,
                    "add_photo_dialog_fragment"
                )

                bottomSheetFragment.onDismissCallback = CallbackLambda(callback)
            } catch (e: Exception) {
                AppLogger.LoggerInstance.error("BottomSheet exception: ${e.message}")
            }
        }
    }
}
