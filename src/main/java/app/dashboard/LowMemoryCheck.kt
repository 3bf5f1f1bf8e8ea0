/*
 * Reports device details once for low-RAM devices, guarded by the stored LowMemoryDetailsDone flag
 * and a network check. Devices that are not low-RAM set the flag at once. Low-RAM devices collect
 * the manufacturer, API level, an optional device summary, the stored language and the country
 * code on an IO coroutine and send them through the form client's submitReport. Only the b
 * callback sets the flag; the a callback, which receives a Throwable, leaves it unset.
 */
package app.dashboard

import android.app.Activity
import android.app.ActivityManager
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import app.dialogs.DeviceInfo
import app.dialogs.isNetworkConnected
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v8.GoogleFormApi
import v8.GoogleFormClient
import pg.b0_2
import pg.b_2
import pg.d_2

class LowMemoryCheck(private val fragment: DashboardFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Both conditions must hold; when offline or already done, the method returns without
        // touching the flag, so later calls check again.
        if (!fragment.tinyDb.getBoolean("LowMemoryDetailsDone") &&
            isNetworkConnected(activity)) {

            // Low-RAM devices are reported once; other devices are marked as done right away.
            val am = activity.getSystemService("activity") as ActivityManager
            if (am.isLowRamDevice) {
                fragment.lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                    val manufacturer = Build.MANUFACTURER
                    val apiLevel = Build.VERSION.SDK_INT
                    val deviceInfo = if (activity is MainActivity)
                        // A device summary is built only when the activity is a MainActivity; any
                        // other activity sends null.
                        DeviceInfo.getDeviceSummary(activity) else null
                    // Falls back to "English" when no language is stored.
                    val language = fragment.tinyDb.getString("mLanguage", "English")
                    val countryCode = DeviceInfo.getCountryCode(activity)
                    val value: GoogleFormApi = GoogleFormClient.retrofit
                    value.submitReport(
                        manufacturer, apiLevel.toString(),
                        42.toString(),
                        deviceInfo,
                        language,
                        countryCode
                    ).b0(object : d_2<Void> {
                        override fun b(call: b_2<Void>, response: b0_2<Void>) {
                            fragment.tinyDb.putBoolean("LowMemoryDetailsDone", true)
                        }

                        // The flag stays false here, so the next call made with a network
                        // connection sends the report again.
                        override fun a(call: b_2<Void>, t: Throwable) {
                            // Failure is ignored.
                        }
                    })
                }
            } else {
                fragment.tinyDb.putBoolean("LowMemoryDetailsDone", true)
            }
        }
    }
}
