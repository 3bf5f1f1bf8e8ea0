/*
 * Reacts to package broadcasts. For a newly added package, it either opens a NewAppWindow with the
 * app's label when the "newPackageLock" preference is set, or stores the app through Repository on
 * an IO coroutine. For a removal that carries extras without EXTRA_REPLACING, it deletes the app
 * from Repository. The companion's lastPackageName persists across receiver instances and stops a
 * window from opening twice for the same package. Failures inside onReceive are logged rather than
 * rethrown.
 */
package applock.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.ads.config.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger.Companion.log
import logging.AppLogger.Companion.logInfo
import app.locker.newapp.NewAppWindow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import storage.TinyDb

class PackageReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * A fresh IO scope is assigned on every broadcast, so launched work runs after onReceive has
     * already returned.
     */
    private var scope: CoroutineScope? = null

    private lateinit var customList : Array<String>
    private val prefs by lazy { get<TinyDb>() }
    private val repository by lazy { get<Repository>() }

    override fun onReceive(context: Context, intent: Intent) {
        log("AppLockTag :onReceive packageReceiver")
        var packageName = ""

        try {
            scope = ioScope()

            customList = context.resources.getStringArray(R.array.customAppsList)

            // Null and empty scheme-specific parts both end here, so packageName is a non-empty
            // string afterwards.
            if (intent.data?.encodedSchemeSpecificPart == null)return
            if (intent.data?.encodedSchemeSpecificPart == "")return

            // For a data URI such as "package:com.example", the scheme-specific part is
            // "com.example", which is the package name.
            packageName = intent.data?.encodedSchemeSpecificPart.toString()
            log("AppLockTag :packageName $packageName")
            // Leaving this block goes on to the removal check below
            run added@{
                // A repeat broadcast for the package whose window was last shown skips the whole
                // added path.
                if (lastPackageName == packageName)
                    return@added

                var name = ""
                log("AppLockTag :intent.action ${intent.action}")
                if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
                    log("AppLockTag :ACTION_PACKAGE_ADDED")
                    val packageManager = context.packageManager
                    // If the package can no longer be found, this throws NameNotFoundException,
                    // which is logged by the final catch.
                    val applicationInfo = packageManager.getApplicationInfo(
                        packageName, PackageManager.GET_META_DATA
                    )
                    name = packageManager.getApplicationLabel(applicationInfo) as String
                    if (prefs.getBoolean("newPackageLock")) {
                        log("AppLockTag :NEW_PACKAGE_LOCK")
                        log("AppLockTag :can dray overlays ${Settings.canDrawOverlays(context)}")

                        // An install that replaces an existing package leaves the block before
                        // lastPackageName is set, so no window is shown for updates.
                        if (intent.extras != null && intent.extras!!
                                .containsKey(Intent.EXTRA_REPLACING) && intent.extras!!
                                .getBoolean(Intent.EXTRA_REPLACING, false)
                        ) {
                            return@added
                        }
                        // This is recorded before the window is shown, so a second broadcast for
                        // the same package is ignored even if showing fails.
                        lastPackageName = packageName
                        val newAppWindow = NewAppWindow(context)
                        log("AppLockTag :newAppWindow")
                        try {
                            newAppWindow.dismiss()
                            newAppWindow.show(packageName, name)
                        } catch (e: Exception) {
                            log("AppLockTag :Exception 1 $e")
                        }
                    } else {
                        scope?.launch {
                            if (repository == null) {
                                return@launch
                            }

                            // Packages listed in the customAppsList resource are stored as
                            // "Recommended", and all others as "More".
                            val type = if (packageName in customList){
                                "Recommended"
                            }else{
                                "More"
                            }
                            repository!!.addApp(
                                packageName = packageName,
                                appName = name,
                                type = type,
                                isLocked = false
                            )
                        }
                    }
                } else {
                    log("AppLockTag :packageNam")
                }
            }

            // The removal branch needs non-null extras with no EXTRA_REPLACING key and the
            // ACTION_PACKAGE_REMOVED action.
            if (intent.extras != null && !intent.extras!!
                    .containsKey(Intent.EXTRA_REPLACING)
                && intent.extras != null && !intent.extras!!
                    .getBoolean(Intent.EXTRA_REPLACING)
                && intent.action == Intent.ACTION_PACKAGE_REMOVED
            ) {
                logInfo("AppLockTag :Remove App From DB")
                // Clearing this lets a later reinstall of the same package show the window again.
                if (lastPackageName == packageName) lastPackageName = ""
                scope?.launch {
                    repository?.deleteApp(packageName)
                }
            }

        } catch (e: IllegalArgumentException) {
            log("AppLockTag :Exception 2 $e")
        } catch (e: IllegalStateException) {
            log("AppLockTag :Exception 3 $e")
        } catch (e: IllegalAccessException) {
            log("AppLockTag :Exception 4 $e")
        } catch (e: RuntimeException) {
            log("AppLockTag :Exception 5 $e")
        } catch (e: Exception) {
            log("AppLockTag :Exception 6 $e")
        }
    }

    companion object {
        var lastPackageName = ""

        private fun ioScope() = CoroutineScope(Dispatchers.IO)
    }
}
