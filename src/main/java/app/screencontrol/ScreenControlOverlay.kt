/*
 * Applies per-app screen settings by adding a 1x1 dp, non-focusable overlay window whose layout
 * params carry the wanted brightness, orientation and keep-screen-on flag, which the window
 * manager applies while the view is attached. The constructor builds one params object, inflates
 * the view and fetches the window manager once. showForApp adds the view with settings from an
 * Apps record, and removeOverlay detaches it and resets orientation and brightness. The same
 * params and view are reused across calls, so removeOverlay has to run between apps, since
 * showForApp does nothing while the view is still attached.
 */
package app.screencontrol

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ads.config.Repository
import app.dialogs.dpToPx
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScreenControlOverlay(val context: Context) : KoinComponent {
    private val repository by inject<Repository>()

    var windowManager: WindowManager? = null
    var overlayView: View
    var layoutParams: WindowManager.LayoutParams? = null
    var viewContext: Context? = null

    init {
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android 8.0 (API 26), and
        // TYPE_PHONE is used below that.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY // Use this for Android 8.0+
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        // These flags keep the tiny window from taking focus or holding touches, so input still
        // reaches the app underneath.
        layoutParams = WindowManager.LayoutParams(
            dpToPx(1, context),  // Minimal transparent overlay size
            dpToPx(1, context),  // Minimal transparent overlay size
            type,
            (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            ),
            PixelFormat.TRANSLUCENT
        )

        // Initialize overlayView
        val layoutInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent because the window manager, not a view hierarchy, becomes
        // its parent when added.
        overlayView = layoutInflater.inflate(R.layout.window_screen_control, null)

        layoutParams?.gravity = Gravity.CENTER

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    // Method to remove the overlay
    fun removeOverlay() {
        try {
            // parent is non-null only while the window manager holds the view, so calling this
            // twice, or before any showForApp, does nothing.
            if (overlayView.parent != null) {  // Check if the view is still attached to the window manager
                (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.removeView(overlayView)
                overlayView.invalidate()
                // Orientation goes back to full-user so the next app without a rotation setting is
                // not held in this app's orientation.
                layoutParams?.screenOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                // The params are shared with the next showForApp: the brightness goes back to the
                // system's, so an app without its own brightness does not inherit this one.
                layoutParams?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                // keepScreenOn lives on the reused view and showForApp only ever sets it to true,
                // so it has to be cleared here.
                overlayView.keepScreenOn = false
            }
        } catch (e: Exception) {
            AppLogger.log("Error2 $e")
        }
    }

    /**
     * The view is added only when it has neither a window token nor a parent. Any setting whose
     * flag is false keeps whatever the shared params already hold, which after removeOverlay is
     * the system brightness and full-user orientation.
     */
    fun showForApp(app: Apps) {

        AppLogger.log("mOpenCheck 1 ${app.packageName}, ${app.screenBrightness}, ${app.screenBrightnessValue}, ${app.screenRotation}, ${app.screenRotationChoice}")
        try {
            if (overlayView.windowToken == null) {
                AppLogger.log("mOpenCheck 22 ")
                if (overlayView.parent == null) {
                    AppLogger.log("mOpenCheck 33 ")

                    /**  Set the brightness here and set the orientation here. */
                    if (app.screenBrightness) {
                        // The stored value is divided by 100 to fit the 0.0–1.0 brightness scale,
                        // so 60 becomes 0.6f.
                        layoutParams?.screenBrightness = app.screenBrightnessValue.toFloat() / 100f
                    }

                    if (app.screenRotation) {
                        AppLogger.log("mOpenCheck 2 ${app.screenBrightness}, ${app.screenBrightnessValue}, ${app.screenRotation}, ${app.screenRotationChoice}")
                        // A choice outside 0–6 leaves the orientation already in the params
                        // unchanged.
                        when (app.screenRotationChoice) {
                            0 -> layoutParams?.screenOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR
                            1 -> layoutParams?.screenOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            2 -> layoutParams?.screenOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            3 -> layoutParams?.screenOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            4 -> layoutParams?.screenOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            5 -> layoutParams?.screenOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            6 -> layoutParams?.screenOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                    }
                    if (app.keepScreenOn) {
                        AppLogger.log("mOpenCheck 44 ")
                        overlayView.keepScreenOn = true
                    }


                    // Adding the view is what applies brightness, orientation and keep-screen-on.
                    // An exception here, such as one from a missing overlay permission, is caught
                    // and logged below.
                    windowManager?.addView(overlayView, layoutParams)
                    viewContext = overlayView.context

                }
            }
        } catch (e: Exception) {
            Log.d("Error1", e.toString())
        }

    }
}
