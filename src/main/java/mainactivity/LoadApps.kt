/*
 * Scans every launcher activity, sorts each app into "More" or "Recommended", appends apps not yet
 * locked to lockAppsList and every scanned package name to allPackageNamesList, then inserts the
 * collected apps through the DAO and passes the name list to deleteAppsByPackage. The scan and the
 * write both stop early while isPaused is set. A failing entry is logged and skipped; only
 * coroutine cancellation escapes.
 */
package mainactivity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.activity.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import logging.AppLogger

suspend fun MainActivity.loadApps(
    lockAppsList: ArrayList<Apps>,
    allPackageNamesList: ArrayList<String>,
    lockedPackageArray: Array<String>
) {

    AppLogger.log("getApplications->running")
    val packageManager = packageManager

    tinyDB.putBoolean("isFirstLaunchForApps", true)

    // Query intent for installed apps
    val mainIntent = Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
    }
    // A package with several launcher activities appears once per activity, so its name can enter
    // both lists more than once.
    val resInfos = packageManager.queryIntentActivities(mainIntent, 0)


    for (resolveInfo in resInfos) {
        // Each entry is handled on its own, so one failure does not stop the scan
        try {
            AppLogger.log("LockAppsList resolveInfo:$resolveInfo")
            // A skipped entry is not retried, so it is missing from both lists.
            if (isPaused) {
                // While paused, this entry is skipped after a short wait
                delay(1000)
                continue
            }

            val activityInfo = resolveInfo.activityInfo

            val applicationInfo =
                packageManager.getPackageInfo(activityInfo.packageName, 0).applicationInfo
            // Infix and binds tighter than ==, so this tests (flags and FLAG_SYSTEM) == 0.
            // Example: a user-installed app absent from lockedPackageArray gets "More"; a system
            // app, or any listed app, gets "Recommended".
            val appType = if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 && !lockedPackageArray
                    .contains(activityInfo.packageName)
            ) {
                "More"
            } else {
                "Recommended"
            }
            val apps = Apps(
                0, activityInfo.packageName, name = activityInfo.loadLabel(
                    packageManager
                ).toString(), type = appType, isLocked = false
            )

            // Already-locked apps and this app itself stay out of lockAppsList but still reach
            // allPackageNamesList.
            if (!mainViewModel.repository.dao.isAppLocked(activityInfo.packageName)
                && activityInfo.packageName != packageName
            ) {
                AppLogger.log("LockAppsList forechindex:")
                lockAppsList.add(apps)
            }
            allPackageNamesList.add(activityInfo.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: CancellationException) {
            throw e
        } catch (e:Exception){
            AppLogger.log("LockAppsList exceptionApp2: ${e.message}")
        }
    }
    AppLogger.log("LockAppsList start next process:")

    try {
        // Paused at the end of the scan means nothing is written to the DAO.
        if (isPaused) {
            return
        }
        // The caller has already added the package installer (setLockAppsList) to both lists.
        for (app in lockAppsList) mainViewModel.repository.dao.insertApp(app)
        // Reached only after every insert succeeded; an exception skips it.
        if (!tinyDB.getBoolean("isFirstSyncDone")) {
            tinyDB.putBoolean("isFirstSyncDone", true)
        }
        mainViewModel.repository.dao.deleteAppsByPackage(allPackageNamesList)
    } catch (e: Exception) {
        AppLogger.log("LockAppsList exceptionApp1: ${e.message}")
    }
}
