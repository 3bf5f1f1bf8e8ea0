package app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ads.config.Repository
import com.example.applocker.data.entities.Images
import com.example.applocker.manager.service.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.TinyDb
import java.io.File

/**
 * Entry point of the intruder selfie. Lock screens call takeSelfie after too many wrong attempts;
 * the overlay window's helper activity calls bindCamera. With the camera permission and
 * "selfieIntruder" on, it takes one photo with the front camera through CameraX, saves it in the
 * app's files, adds an Images row for the locked app and sets "isFirstSelfieTaken".
 */
class CameraUtil(private val context: Context) : LifecycleOwner, KoinComponent {

    private val repository: Repository by inject()
    /** The camera is bound to this lifecycle for one photo only, then released. */
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    fun takeSelfie(cameFrom: String, tinyDb: TinyDb) {
        bindCamera(cameFrom, tinyDb)
    }

    /** cameFrom is the locked package; the own lock screens pass their caller, the overlay "". */
    fun bindCamera(cameFrom: String, tinyDb: TinyDb) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED || !tinyDb.getBoolean("selfieIntruder")
        ) {
            AppLogger.info("CameraUtil: no camera permission or selfie off, intruder selfie skipped")
            return
        }
        val packageName = when (cameFrom) {
            "" -> ForegroundService.lastLockedPackage.ifEmpty { context.packageName }
            "MainActivity", "PatternPin" -> context.packageName
            else -> cameFrom
        }
        // The app's label goes under the photo; the package name only where it has none.
        val appName = try {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString().ifEmpty { packageName }
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            try {
                capture(future.get(), appName, tinyDb)
            } catch (e: Exception) {
                AppLogger.info("CameraUtil: no camera, $e")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun capture(provider: ProcessCameraProvider, appName: String, tinyDb: TinyDb) {
        val imageCapture = ImageCapture.Builder().build()
        provider.unbindAll()
        registry.currentState = Lifecycle.State.RESUMED
        provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, imageCapture)
        val dir = File(context.filesDir, "IntruderSelfies").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    release(provider)
                    val image = Images(
                        path = file.absolutePath, timestamp = System.currentTimeMillis(),
                        appName = appName, numberOfFailedAttempts = tinyDb.getString("selfiLimit")
                    )
                    CoroutineScope(Dispatchers.IO).launch { repository.dao.updateImage(image) }
                    tinyDb.putBoolean("isFirstSelfieTaken", true)
                }

                override fun onError(exception: ImageCaptureException) {
                    release(provider)
                    AppLogger.info("CameraUtil: capture failed, $exception")
                }
            })
    }

    private fun release(provider: ProcessCameraProvider) {
        provider.unbindAll()
        registry.currentState = Lifecycle.State.CREATED
    }
}
