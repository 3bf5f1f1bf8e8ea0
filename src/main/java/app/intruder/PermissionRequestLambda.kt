/*
 * Requests what the intruder selfie needs when storage permissions are missing. It picks a
 * permission list by Android version and all-files access, asks for it through
 * requestPermissionsWithDialog with SelfieToggleLambda handling the granted or denied result, and
 * sets appSettings to true in tinyDb. When storage permissions are already present it only sets
 * selfieIntruder to true and requests nothing, not even the camera.
 */
package app.intruder

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Environment
import app.dialogs.AppHelper
import app.dialogs.hasStoragePermissions
import app.dialogs.requestPermissionsWithDialog
import app.ui.binding.AdLoadingBinding
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment

/** Requests the camera and media permissions needed for the intruder selfie */
class PermissionRequestLambda(
    private val fragment: IntruderSelfieFragment,
    private val binding: AdLoadingBinding?
) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        if (!activity.hasStoragePermissions()) {
            // On Android 11 and later, an app with all-files access needs only the camera.
            // Otherwise the list depends on whether Android 13's image-media permission exists.
            val requiredPermissions: Array<String> = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    if (Environment.isExternalStorageManager()) {
                        arrayOf(Manifest.permission.CAMERA)
                    } else {
                        // The media-permission event is logged only when a media permission is
                        // part of the request.
                        AppHelper.logP01MarketEvent("Media_permission_shown_99", "Media_permission_shown_99")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                        } else {
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )
                        }
                    }
                }
                else -> {
                    AppHelper.logP01MarketEvent("Media_permission_shown_99", "Media_permission_shown_99")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                    } else {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                    }
                }
            }
            // appSettings is written right after the request starts and unconditionally, so it is
            // set whether or not the permissions end up granted.
            activity.requestPermissionsWithDialog(
                fragment.viewModel.repository,
                SelfieToggleLambda(fragment, binding, activity),
                true, requiredPermissions
            )
            fragment.tinyDb.putBoolean("appSettings", true)
        } else {
            fragment.tinyDb.putBoolean("selfieIntruder", true)
        }
    }
}
