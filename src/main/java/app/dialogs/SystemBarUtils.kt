package app.dialogs

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Draws behind the system bars and, from P, into short-edge cutouts. The navigation bar color
 * defaults to fully transparent.
 */
fun Activity.setEdgeToEdge(
    isDark: Boolean = false,
    navigationBarColor: Int = Color.parseColor("#00000000")
) {
    val window = this.window

    // Enable edge-to-edge
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    var flags = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    // isDark sets dark status bar icons over a transparent bar. Otherwise the flag is cleared, giving
    // light icons over a transparent bar.
    if (isDark) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = navigationBarColor
    } else {
        flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = navigationBarColor
    }
}

/** Edge-to-edge window setup. */
object SystemBarUtils {
    /** Turns edge-to-edge on ([isEnable]) or back off (the window again fits the system bars). */
    fun setEdgeToEdge(activity: Activity, isEnable: Boolean) {
        if (isEnable) {
            activity.setEdgeToEdge()
            return
        }
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
    }
}
