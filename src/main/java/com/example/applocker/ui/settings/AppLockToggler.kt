/*
 * Applies the app-lock switch from settings: it starts or stops ForegroundService, stores the
 * choice under "appLockStatus" in tinyDb, logs analytics events, then asks the dashboard fragment
 * to refresh. The enabled value is fixed at construction, so each instance applies one direction.
 */
package com.example.applocker.ui.settings

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.fragments.dashboard.DashboardFragment

class AppLockToggler(
    private val enabled: Boolean,
    private val fragment: MainSettingFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // An exception stops the remaining steps silently, including the dashboard refresh, and
        // getBackStackEntry throws when no dashboard entry is on the back stack.
        try {
            val serviceIntent = Intent(activity, ForegroundService::class.java)
            // This design event is logged for both directions, before the branch.
            AppHelper.logDesignEvent("D_se_disable_lock", "D_se_disable_lock")
            if (enabled) {
                activity.startService(serviceIntent)
                fragment.tinyDb.putBoolean("appLockStatus", true)
                AppHelper.logMarketEvent("M_setting_disable_app_lock_on", "M_setting_disable_app_lock_on")
                AppHelper.logP01MarketEvent("Setting_disable_app_lock_enable_99", "Setting_disable_app_lock_enable_99")
                // Only the enable branch marks the service component enabled, and DONT_KILL_APP
                // keeps the app's process running while the setting changes.
                val componentName = ComponentName(activity, ForegroundService::class.java)
                val pm = activity.packageManager
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            } else {
                AppHelper.logMarketEvent("M_setting_disable_app_lock_off", "M_setting_disable_app_lock_off")
                AppHelper.logP01MarketEvent("Setting_disable_app_lock_disable_99", "Setting_disable_app_lock_disable_99")
                activity.stopService(serviceIntent)
                fragment.tinyDb.putBoolean("appLockStatus", false)
            }
            // The dashboard sits below settings in the navigation host, under its back-stack entry's id.
            val dashboardEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.dashboard)
            (fragment.parentFragmentManager.findFragmentByTag(dashboardEntry.id) as? DashboardFragment)?.refreshData()
        } catch (e: Exception) {
        }
    }
}
