/*
 * Handles the confirm click of SearchFragment's lock-notification dialog. It saves the BooleanRef
 * value, logs a market event, and then acts on the permission. With listener access granted, it
 * updates the app's notification lock and shows a toast through the fragment's activity. Otherwise
 * it opens permission settings for the package.
 */
package app.dashboard

import android.app.Activity
import android.view.View
import app.dialogs.AppHelper
import app.dialogs.isNotificationListenerEnabled
import app.dialogs.withFragmentActivity
import logging.AppLogger
import com.example.applocker.ui.fragments.dashboard.SearchFragment
import kotlin.jvm.internal.Ref

class LockNotificationClickListener(
    private val searchFragment: SearchFragment,
    private val showDialog: Ref.BooleanRef,
    private val hostActivity: Activity,
    private val pkgName: String,
    private val locked: Boolean,
    private val appName: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        // This is written before the permission check, so the preference is saved even when the
        // user is sent to settings.
        searchFragment.viewModel.repository.tinyDb.putBoolean("showLockNotification", showDialog.element)
        AppHelper.logMarketEvent(
            "M_locked_notifi_permission_click",
            "M_locked_notifi_permission_click"
        )
        try {
            if (hostActivity.isNotificationListenerEnabled()) {
                searchFragment.viewModel.updateAppNotification(pkgName, locked)
                searchFragment.withFragmentActivity(
                    NotificationsLockedToast(hostActivity, appName, locked)
                )
            } else {
                SearchFragment.openPermissionSettings(searchFragment, hostActivity, pkgName)
            }
        } catch (e: Exception) {
            AppLogger.log("msg23-> $e")
        }
        // Sits outside the try, so the dialog is dismissed on every path, including after a logged
        // exception.
        searchFragment.dialog?.dismiss()
    }
}
