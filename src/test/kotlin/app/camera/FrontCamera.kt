package app.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.media.Image
import android.os.Handler
import android.util.Size
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

/**
 * A front camera for tests. Robolectric's camera shadows open the device and its session but no
 * frame ever comes out; these two shadows play the sensor: each capture request gets its started
 * and completed callbacks, and a request aimed at an ImageReader puts a JPEG (made with the JDK's
 * ImageIO) into it. Use with @Config(shadows = [FrontCamera.Session::class, FrontCamera.Frame::class]).
 */
object FrontCamera {
    private const val WIDTH = 640
    private const val HEIGHT = 480
    private val frames = AtomicLong()
    @Volatile private var stillTimestamp = 0L
    val jpeg: ByteArray by lazy {
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
    }

    /** Adds the camera to the device, as a phone with a front camera has it. */
    fun install(context: Context) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_FRONT)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            // 0x21 and 0x22 are the HAL formats behind JPEG and PRIVATE.
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, Size(WIDTH, HEIGHT)).addOutputSize(ImageFormat.YUV_420_888, Size(WIDTH, HEIGHT))
                .addOutputSize(0x22, Size(WIDTH, HEIGHT)).build())
        }
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        Shadow.extract<ShadowCameraManager>(manager).addCamera("1", characteristics)
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class Session : ShadowCameraCaptureSessionImpl() {
        @RealObject lateinit var session: CameraCaptureSession
        private var repeating: Runnable? = null
        private var repeatingHandler: Handler? = null

        @Implementation
        override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback, handler: Handler): Int {
            val sequence = frames.incrementAndGet().toInt()
            handler.post { deliver(request, callback, sequence) }
            return sequence
        }

        @Implementation
        fun captureBurst(requests: List<CaptureRequest>, callback: CameraCaptureSession.CaptureCallback, handler: Handler): Int {
            val sequence = frames.incrementAndGet().toInt()
            handler.post { requests.forEach { deliver(it, callback, sequence) } }
            return sequence
        }

        /** A repeating request gets a frame every 33 ms until it is replaced or stopped. */
        @Implementation
        override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback, handler: Handler): Int {
            repeating?.let { handler.removeCallbacks(it) }
            val tick = object : Runnable {
                override fun run() {
                    deliver(request, callback, null)
                    handler.postDelayed(this, 33)
                }
            }
            repeating = tick
            repeatingHandler = handler
            handler.post(tick)
            return frames.incrementAndGet().toInt()
        }

        /** Nothing is in flight: each request was answered when it came. */
        @Implementation
        fun abortCaptures() {
        }

        @Implementation
        fun stopRepeating() {
            repeating?.let { repeatingHandler?.removeCallbacks(it) }
            repeating = null
        }

        private fun deliver(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback, sequence: Int?) {
            val frame = frames.incrementAndGet()
            val timestamp = frame * 1_000_000L
            val readers = request.targets.filter { it.javaClass.name.endsWith("FakeSurface") }
            if (readers.isNotEmpty()) stillTimestamp = timestamp
            readers.forEach { it.unlockCanvasAndPost(it.lockCanvas(null)) }
            callback.onCaptureStarted(session, request, timestamp, frame)
            val result = TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.SENSOR_TIMESTAMP, timestamp).setSequenceId(sequence ?: -1).build()
            ReflectionHelpers.setField(result, "mFrameNumber", frame)
            ReflectionHelpers.setField(result, "mRequest", request)
            callback.onCaptureCompleted(session, request, result)
            if (sequence != null) callback.onCaptureSequenceCompleted(session, sequence, frame)
        }
    }

    /** An image from the camera's ImageReader holds the JPEG in its one plane. */
    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class Frame : ShadowImageReader.ShadowSurfaceImage() {
        @RealObject lateinit var image: Image

        @Implementation
        fun getTimestamp(): Long = stillTimestamp

        @Implementation
        fun getPlanes(): Array<Image.Plane> {
            val plane = ReflectionHelpers.callConstructor(
                Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane") as Class<Image.Plane>,
                ClassParameter(image.javaClass, image), ClassParameter.from(Int::class.java, 0),
                ClassParameter.from(Int::class.java, 0), ClassParameter.from(ByteBuffer::class.java, ByteBuffer.wrap(jpeg))
            )
            return arrayOf(plane)
        }
    }
}
