package app.dialogs

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

/** Device facts sent with feedback and low-memory reports. */
object DeviceInfo {

    /** Model, Android release, screen and memory, e.g. "Google Pixel 7, Android 14, 1080x2400 420dpi, RAM 7820 MB". */
    fun getDeviceSummary(activity: Activity): String {
        val metrics = activity.resources.displayMetrics
        val memory = ActivityManager.MemoryInfo()
        (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        return "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}, " +
            "${metrics.widthPixels}x${metrics.heightPixels} ${metrics.densityDpi}dpi, RAM ${memory.totalMem / (1024 * 1024)} MB"
    }

    /** The network's country (upper case), else the SIM's, else the device locale's. */
    fun getCountryCode(activity: Activity): String {
        val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.ROOT)
    }
}
