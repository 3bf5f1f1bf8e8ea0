/*
 * Sends the user to the system page for granting all-files access on Android 11 and later, or
 * opens the saved category directly when access is already held. After launching settings it
 * replaces the fragment's scheduler with a fresh single-thread executor. That executor runs a
 * DeferredTaskRunnable around StorageGrantedLauncher every 500 ms, so the grant can be noticed
 * while the user is still in settings.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import app.dashboard.DeferredTaskRunnable
import app.dialogs.runDelayed
import logging.AppLogger
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ManageAllFilesRequester(private val fragment: BaseVaultFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory("android.intent.category.DEFAULT")
                // The package: URI scopes the settings page to this app.
                intent.data = Uri.parse(String.format("package:%s", activity.packageName))
                fragment.settingsLauncher.launch(intent)
                // Any earlier poller is stopped first so two do not run at once.
                fragment.scheduler?.shutdown()

                val grantedLauncher = StorageGrantedLauncher(fragment)
                val service = Executors.newSingleThreadScheduledExecutor()
                fragment.scheduler = service
                // Runs once after 30000 ms, which is 30 seconds: polling stops if no grant came.
                runDelayed(Runnable { service.shutdown() }, 30000L)
                service.scheduleAtFixedRate(
                    DeferredTaskRunnable(grantedLauncher, 2),
                    0,
                    500,
                    TimeUnit.MILLISECONDS
                )
            } else {
                AppLogger.logger.debug("MANAGE_EXTERNAL_STORAGE permission already granted")
                CategoryOpener(fragment, fragment.currentCategory)(activity)
            }
        }
    }
}
