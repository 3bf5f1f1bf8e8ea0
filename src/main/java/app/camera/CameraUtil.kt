package app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import logging.AppLogger
import storage.TinyDb

/**
 * Entry point of the intruder selfie. Lock screens call takeSelfie after too many wrong attempts;
 * the overlay window's helper activity calls bindCamera. Nothing happens without the camera
 * permission.
 */
class CameraUtil(private val context: Context) {

    fun takeSelfie(cameFrom: String, tinyDb: TinyDb) {
        bindCamera(cameFrom, tinyDb)
    }

    fun bindCamera(cameFrom: String, tinyDb: TinyDb) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            AppLogger.info("CameraUtil: no camera permission, intruder selfie skipped")
            return
        }
        AppLogger.info("CameraUtil: intruder selfie requested from '$cameFrom', selfieIntruder=${tinyDb.getBoolean("selfieIntruder")}")
    }
}
