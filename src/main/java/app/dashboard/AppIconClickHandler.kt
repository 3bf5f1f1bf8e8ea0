/*
 * Handles a tap on an app's lock icon in the search screen, as a function invoked with the current
 * Activity. It reads the stored isPermissionSet flag first. When the flag is set, it writes the
 * new lock state through the fragment's view model, logs a lock or unlock event pair and shows a
 * toast built from the app name and a string resource. Without the flag, it asks the fragment to
 * request lock permissions and applies the same status update only from that request's callback.
 */
package app.dashboard

import android.app.Activity
import android.widget.Toast
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.SearchFragment
import timber.log.Timber

class AppIconClickHandler(
    private val fragment: SearchFragment,
    private val packageName: String,
    private val locked: Boolean,
    private val appName: String,
) : (Activity) -> kotlin.Unit {
    override fun invoke(context: Activity) {
        val isPermissionSet = fragment.tinyDb.getBoolean("isPermissionSet")
        // With isPermissionSet, the status changes at once. Otherwise the change waits for the
        // result of requestLockPermissions.
        when {
            isPermissionSet -> {
                fragment.viewModel.updateAppStatus(packageName, locked)

                // locked is the target state: true selects the lock events and the app_locked
                // text, and false selects the unlock events and the unlock_app_text text.
                if (locked) {
                    AppHelper.logMarketEvent("M_home_screen_lock_icon_click", "M_home_screen_lock_icon_click")
                    AppHelper.logP01MarketEvent("Search_lock_app_icon_click_99", "Search_lock_app_icon_click_99")
                    Toast.makeText(
                        context, appName + " " + context.resources.getString(R.string.app_locked),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    AppHelper.logMarketEvent("M_home_screen_unlock_icon_click", "M_home_screen_unlock_icon_click")
                    AppHelper.logP01MarketEvent("Search_unlock_app_icon_click_99", "Search_unlock_app_icon_click_99")
                    Toast.makeText(
                        context,
                        appName + " " + context.getString(R.string.unlock_app_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // currentTitle holds the package name while the permission request is pending; the
                // callback itself uses the captured packageName and locked values.
                fragment.viewModel.currentTitle = packageName
                fragment.requestLockPermissions({ isAllowed: Boolean ->
                    Timber.d("PermissionCheck : Permission is allowed")
                    // A denied request leaves the status unchanged; the list follows the database.
                    if (isAllowed) {
                        fragment.viewModel.updateAppStatus(packageName, locked)
                    }
                })
            }
        }
    }
}
