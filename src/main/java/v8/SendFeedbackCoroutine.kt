/*
 * Gathers device, app and form details and submits them as one feedback request.
 * SendFeedbackLambda runs it on an IO dispatcher. It switches to Main only to show the progress
 * layout, then enqueues the call and returns at once, and SendCallback later hides the progress.
 */
package v8

import android.app.Activity
import android.os.Build
import android.view.View
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialogs.AppHelper
import app.dialogs.DeviceInfo

internal suspend fun sendFeedbackCoroutine(activity: Activity, fragment: FeedbackFormFragment) {

    // Show progress
    withContext(Dispatchers.Main + AppHelper.exceptionHandler) {
        fragment.binding.progressLayout.setVisibility(View.VISIBLE)
    }


    val manufacturer = Build.MANUFACTURER
    val androidVersion = Build.VERSION.SDK_INT
    // The installed package's version code.
    val appVersionCode = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
        activity.packageManager.getPackageInfo(activity.packageName, 0)
    ).toString()

    // Null unless the activity is a MainActivity; a null config is then left out of the form.
    val deviceConfig = (activity as? com.example.applocker.ui.activity.MainActivity)?.let {
        DeviceInfo.getDeviceSummary(it)
    }
    // Falls back to "English" when nothing is stored under that key.
    val mLanguage = fragment.tinyDb
        .getString("mLanguage", "English")
    val countryCode = DeviceInfo.getCountryCode(activity)
    val message = fragment.binding.feedbackInput.text.toString()
        .trim()


    // Each complaint slot carries its label only when options contains that exact string, else
    // null. Example: options {"App crash", "Too many ads"} fill complaint3 and complaint4 and
    // leave the other six null.
    val call = GoogleFormClient.apiLazy.value.submitFeedback(
        manufacturer = manufacturer,
        androidVersion = androidVersion.toString(),
        appVersion = appVersionCode,
        config = deviceConfig,
        language = mLanguage,
        country = countryCode,
        rating = fragment.rating,
        complaint1 = if (fragment.options.contains("Lock screen not appear")) "Lock screen not appear" else null,
        complaint2 = if (fragment.options.contains("App stuck")) "App stuck" else null,
        complaint3 = if (fragment.options.contains("App crash")) "App crash" else null,
        complaint4 = if (fragment.options.contains("Too many ads")) "Too many ads" else null,
        complaint5 = if (fragment.options.contains("Design issues")) "Design issues" else null,
        complaint6 = if (fragment.options.contains("Fonts not good")) "Fonts not good" else null,
        complaint7 = if (fragment.options.contains("Hard to find any feature")) "Hard to find any feature" else null,
        complaint8 = if (fragment.options.contains("Can't lock notification")) "Can't lock notification" else null,
        message = message
    )
    // enqueue runs the request on OkHttp's threads, so this function finishes before any response
    // arrives.
    call.enqueue(SendCallback(fragment, activity))
}
