/*
 * Caches a package's icon as a 94x94 PNG named after the package in the app-private
 * "application_icons" directory, and does nothing if that file already exists. The package
 * installer gets the bundled uninstall drawable instead of its own icon. Writing is left to
 * saveIconToFile, and every failure is only logged.
 */
package app.dialogs

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import logging.AppLogger
import androidx.core.content.ContextCompat as ContextColors
import com.applocker.applock.apps.lock.fingerprint.locker.R
import java.io.File

/**
 * Saves a 94x94 PNG of the package's icon in the private icon directory,
 * unless it is already there; the package installer gets the uninstall icon.
 */
internal suspend fun saveAppIconBitmapInCache(context: Context, packageName: String) {
    try {

        val fileDir: File? =
            context.getDir("application_icons", Context.MODE_PRIVATE)

        val path: String = fileDir?.absolutePath + File.separator + packageName + ".png"

        AppLogger.logger.logInfo("AppIconCheck : " + packageName)

        // With this existence check, each package's icon is written once and never refreshed by
        // this function.
        if (!(File(path).exists())) {

            if (packageName != "com.google.android.packageinstaller") {

                // getApplicationIcon throws NameNotFoundException for a package that is not
                // installed, which lands in the first catch.
                val icon: Drawable =
                    context.getPackageManager().getApplicationIcon(packageName)

                AppLogger.logger.logInfo("AppIconCheck  Icon  " + icon.toString() + ":")

                val iconBitmap = icon.toBitmap(94, 94, null)

                val bitmap = Bitmap.createScaledBitmap(iconBitmap, 94, 94, true)


                AppLogger.logger.logInfo("AppIconCheck  Bitmap  " + bitmap.toString() + ":")

                if (bitmap != null) {
                    saveIconToFile(path, bitmap)
                }

            } else {
                AppLogger.logger.logInfo("AppIconCheck : Package installer " + packageName)

                // If the drawable cannot be loaded, the let chain yields null and no file is
                // written.
                val bitmap = ContextColors.getDrawable(context, R.drawable.ic_uninstall)?.let {
                    it.toBitmap(94, 94, null).let { it ->
                        Bitmap.createScaledBitmap(
                            it,
                            94,
                            94,
                            true
                        )
                    }
                }

                if (bitmap != null) {
                    saveIconToFile(path, bitmap)
                }
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // Both handlers only log, so a failed lookup or write leaves no file, and the next call
        // tries again.
        AppLogger.logger.logInfo("AppIconCheck error: " + e.message)
    } catch (e: Exception) {
        AppLogger.logger.logInfo("AppIconCheck error: " + e.message)
    }
}
