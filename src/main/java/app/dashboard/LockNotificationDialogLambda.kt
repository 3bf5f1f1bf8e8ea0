/*
 * Builds and shows a themed dialog about locking an app's notifications, and stores it as the
 * owner's permissionDialog so each call replaces the one dialog the fragment holds. The checkbox
 * saves its state to tinyDb. The OK button either updates the app's notification setting and shows
 * a toast, or starts notification-access setup, depending on whether listener access is granted.
 * Exceptions while building the dialog or handling clicks are logged, not rethrown.
 */
package app.dashboard

import android.app.Activity
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import app.dialogs.AppHelper
import app.dialogs.isNotificationListenerEnabled
import app.ui.binding.NotificationDialogBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import logging.AppLogger

internal class LockNotificationDialogLambda(
    private val activity: Activity,
    private val owner: LockedAppsFragment,
    private val pkgName: String,
    private val appName: String,
    private val enabled: Boolean
) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        try {
            var showDialog = false
            // Dismisses any dialog left from an earlier call before the reference is overwritten,
            // so two dialogs do not stack.
            owner.permissionDialog?.dismiss()
            // The dialog is themed on the invoked Activity, while the OK handler checks and acts
            // on the constructor's activity.
            val builder = AlertDialog.Builder(
                ContextThemeWrapper(
                    it,
                    R.style.CustomDialogTheme
                )
            )
            val dialogLayout =
                NotificationDialogBinding.inflate(
                    owner.layoutInflater
                )
            builder.setView(dialogLayout.root)
            owner.permissionDialog = builder.create()
            owner.permissionDialog?.setCanceledOnTouchOutside(true)
            // Each toggle saves the new checked state under "showLockNotification". Setting
            // isChecked to the value just reported is no change, so the listener is not
            // re-entered.
            dialogLayout.dontShowCheckBox.setOnCheckedChangeListener { _, isChecked ->
                try {
                    showDialog = isChecked
                    dialogLayout.dontShowCheckBox.isChecked = isChecked
                    owner.viewModel.state.tinyDb.putBoolean(
                        "showLockNotification",
                        showDialog
                    )
                } catch (e: Exception) {
                    AppLogger.log("dialogLockNotification checked state exception: $e")
                }
            }
            dialogLayout.okButton.setOnClickListener {
                AppHelper.logMarketEvent(
                    "M_locked_notifi_permission_click",
                    "M_locked_notifi_permission_click"
                )

                try {
                    // With listener access granted, pkgName's notification setting is set to
                    // enabled and a toast names appName. Without access, openNotificationAccess is
                    // called with pkgName and nothing is updated.
                    if (activity.isNotificationListenerEnabled()) {
                        owner.viewModel.updateAppNotification(
                            pkgName,
                            enabled
                        )
                        LockedAppsFragment.showLockToast(owner,
                            activity, appName, enabled
                        )
                    } else LockedAppsFragment.openNotificationAccess(owner, activity, pkgName)
                } catch (e: Exception) {
                    AppLogger.log("msg23-> $e")
                }
                // Runs after either branch, including after a logged exception, so the dialog
                // always closes on OK.
                owner.permissionDialog?.dismiss()
            }
            owner.permissionDialog?.window?.setBackgroundDrawableResource(
                android.R.color.transparent
            )
            owner.permissionDialog?.show()
        } catch (e: Exception) {
            AppLogger.log("dialogLockNotification exception$e")
        }
    }
}
