/*
 * Decides, for the package name held in a shared Ref, whether to show the lock screen or clear
 * overlays. It first checks the service's locked-app list and, when overlays may be drawn, records
 * the package and sets packageFound; a Main-dispatcher coroutine then acts on packageFound and
 * clears the Ref.
 */
package applocker.service

import android.content.Intent
import android.provider.Settings
import app.dialogs.AppHelper
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.locker.LockScreenActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 *  checkAndShowLockWindow
 *  Check if app is in the locked app list and if so, launches a lock window
 */
internal suspend fun CoroutineScope.checkAndShowLockWindowCoroutine(
    service: ForegroundService,
    packageName: Ref.ObjectRef<String>
)
{
    // Once the scope is cancelled nothing runs and the Ref keeps its value.
    if(this.isActive){
        val isLockedApp = service.lockedApps
            .any { it.packageName == packageName.element }

        if (isLockedApp){
            if (Settings.canDrawOverlays(service.applicationContext)) {
                ForegroundService.lastLockedPackage = packageName.element

                // packageFound is the inverse of the appSettings preference: appSettings=false
                // makes it true.
                service.packageFound = !service.preferences.getBoolean("appSettings")
                service.logMessage("PopFlow: checkAndShowLockWindow APP_SETTINGS " + service.preferences.getBoolean("appSettings").toString())
            }
        }

        // Starting activities and removing overlays run on the main thread; failures go to
        // AppHelper.exceptionHandler.
        launch(Dispatchers.Main + AppHelper.exceptionHandler) {
            when (service.packageFound) {
                true -> {
                    // Reset first so one match is handled only once.
                    service.packageFound = false
                    // Settings and the package installer get the lock screen activity with the
                    // settings extra; other locked apps only notify appOpenAdManager.
                    if (ForegroundService.lastLockedPackage == "com.android.settings" || ForegroundService.lastLockedPackage == "com.google.android.packageinstaller") {


                        AppLogger.LoggerInstance.log("isFromAppToSettings: false")

                        ForegroundService.isOverlayPending = false
                        val lockscreenIntent = Intent(service.getContext(), LockScreenActivity::class.java)
                        lockscreenIntent.putExtra("settings", true)
                        try {
                            // NEW_TASK is needed to start an activity from a service context; with
                            // CLEAR_TASK any existing task for it is cleared first.
                            lockscreenIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                    or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            service.getContext().startActivity(lockscreenIntent)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    } else {
                        service.appViewModel.appOpenAdManager?.OnDialogOpen(false)
                    }
                }
                else -> {
                    // With no match, apps in appScreenApps are passed on; otherwise the overlay is
                    // removed.
                    if (service.appScreenApps.isNotEmpty())
                        service.otherAppsSettingControl(packageName.element)
                    else{
                        val windowView = service.windowScreenControl
                        windowView.removeOverlay()
                    }
                }
            }

            // Update lastForegroundAppPackage always except locker app itself
            if (service.getContext().packageName != packageName.element) {
                ForegroundService.lastForegroundAppPackage = packageName.element
            }
            packageName.element = ""

        }

    }
}
