package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.viewmodels.MainViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger
import storage.TinyDb
import java.io.File
import java.io.FileOutputStream

/**
 * Shared view, event-log, ad-gate and icon-cache helpers used across the app's screens.
 */
object AppHelper {

    /** Run after the lock permissions are granted (tutorial). */
    var pendingCallback: (() -> Unit)? = null

    /** Receives the result of a runtime permission request (true when every permission was granted). */
    var pendingBooleanCallback: ((Boolean) -> Unit)? = null

    /** Logs coroutine failures instead of crashing the app. */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        AppLogger.log("Coroutine exception: $throwable")
    }

    /** Directory of the cached app icons, known once [loadAppIcon] has seen a context. */
    private var iconDir: File? = null

    fun showView(view: View) { view.visibility = View.VISIBLE }

    fun show(view: View) = showView(view)

    fun hideView(view: View) { view.visibility = View.GONE }

    fun makeInvisible(view: View) { view.visibility = View.INVISIBLE }

    fun setOnClickAction(view: View, action: () -> Unit) = view.setOnClickListener { action() }

    fun setOnViewClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    fun logMarketEvent(name: String, value: String) = logEvent(name, value)
    fun logP01MarketEvent(name: String, value: String) = logEvent(name, value)
    fun logDesignEvent(name: String, value: String) = logEvent(name, value)
    fun logScreenEvent(name: String, value: String) = logEvent(name, value)
    fun logActionEvent(name: String, value: String) = logEvent(name, value)
    fun logCustomEvent(name: String, value: String) = logEvent(name, value)
    fun logAnalyticsEvent(name: String, value: String) = logEvent(name, value)
    fun trackEvent(name: String, value: String) = logEvent(name, value)
    fun logEvent(name: String, value: String) = AppLogger.event("$name: $value")

    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    /**
     * Shows the loaded interstitial (unless ads are removed) and runs [onDone] when it closes;
     * with no ad loaded, [onDone] runs at once.
     */
    fun showLockInterstitial(activity: Activity, viewModel: MainViewModel, tinyDb: TinyDb, onDone: () -> Unit) {
        val ad = viewModel.interstitialAd
        if (ad == null || tinyDb.getBoolean("removeAds")) {
            onDone()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                viewModel.interstitialAd = null
                onDone()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                viewModel.interstitialAd = null
                onDone()
            }
        }
        ad.show(activity)
    }

    /** Asks the consent service for an update and shows its form if required; [callback] gets the outcome. */
    fun showGdprConsent(activity: Activity, consentInformation: ConsentInformation, callback: (Boolean) -> Unit) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            ConsentInfoUpdateListener(activity, consentInformation, callback),
            object : ConsentInformation.OnConsentInfoUpdateFailureListener {
                override fun onConsentInfoUpdateFailure(error: FormError) {
                    AppLogger.log("ConsentApp : update failed: ${error.message}")
                    callback(false)
                }
            }
        )
    }

    /** The launcher intent for the app under its current (possibly disguised) launcher alias. */
    fun createDisguiseIntent(context: Context, tinyDb: TinyDb): Intent {
        val alias = tinyDb.getString("disguise_icon_alias", "com.example.applocker.ui.activity.MainActivity")
        return Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName(context.packageName, alias))
    }

    /** The cached 94x94 icon of [packageName], or null when none is cached yet. */
    fun loadAppIcon(context: Context, packageName: String): Bitmap? {
        val dir = context.getDir("application_icons", Context.MODE_PRIVATE).also { iconDir = it }
        val file = File(dir, "$packageName.png")
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    /** Caches [bitmap] as the icon of [packageName] (see [loadAppIcon]). */
    fun saveIconToFile(packageName: String, bitmap: Bitmap) {
        val dir = iconDir ?: return
        app.dialogs.saveIconToFile(File(dir, "$packageName.png").absolutePath, bitmap)
    }

    /** Shows [banner] with [message], [iconRes] and the [colorRes] tint for two seconds. */
    fun showStatusBanner(context: Context, banner: View, message: String, iconRes: Int, colorRes: Int) {
        banner.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        (firstChild(banner, TextView::class.java) as TextView?)?.text = message
        (firstChild(banner, ImageView::class.java) as ImageView?)?.setImageResource(iconRes)
        banner.visibility = View.VISIBLE
        banner.postDelayed({ banner.visibility = View.GONE }, 2000L)
    }

    private fun firstChild(view: View, type: Class<out View>): View? {
        if (type.isInstance(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstChild(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The wrong-attempt limits offered in the limit dialogs; the chosen title is stored as the limit. */
    fun getAttemptOptions(activity: Activity): List<String> = listOf("1", "3", "5", "7", "10", "Unlimited")

    fun isDarkTheme(context: Context): Boolean = context.isDarkMode()
}

// Top-level forms of the helpers above, as the screens import them from app.dialogs.

fun View.showView() = AppHelper.showView(this)
@JvmName("showViewOf") fun showView(view: View) = AppHelper.showView(view)
fun View.hideView() = AppHelper.hideView(this)
@JvmName("hideViewOf") fun hideView(view: View) = AppHelper.hideView(view)
fun View.hide() = AppHelper.hideView(this)
fun View.makeInvisible() = AppHelper.makeInvisible(this)
fun View.setOnClickAction(action: () -> Unit) = AppHelper.setOnClickAction(this, action)
@JvmName("setOnClickActionOf") fun setOnClickAction(view: View, action: () -> Unit) = AppHelper.setOnClickAction(view, action)
fun View.setOnViewClick(action: (View) -> Unit) = AppHelper.setOnViewClick(this, action)

fun logMarketEvent(name: String, value: String) = AppHelper.logMarketEvent(name, value)
fun logP01MarketEvent(name: String, value: String) = AppHelper.logP01MarketEvent(name, value)
fun logDesignEvent(name: String, value: String) = AppHelper.logDesignEvent(name, value)

val exceptionHandler: CoroutineExceptionHandler get() = AppHelper.exceptionHandler

fun Activity.showLockInterstitial(viewModel: MainViewModel, tinyDb: TinyDb, onDone: () -> Unit) =
    AppHelper.showLockInterstitial(this, viewModel, tinyDb, onDone)

fun Context.createDisguiseIntent(tinyDb: TinyDb): Intent = AppHelper.createDisguiseIntent(this, tinyDb)

fun loadAppIcon(context: Context, packageName: String): Bitmap? = AppHelper.loadAppIcon(context, packageName)

/** Writes [bitmap] as a PNG to [fullPath]; failures are logged. */
fun saveIconToFile(fullPath: String, bitmap: Bitmap) {
    try {
        FileOutputStream(fullPath).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        AppLogger.log("saveIconToFile failed: $e")
    }
}

/** Runs [runnable] on the main thread after [delayMillis]. */
fun runDelayed(runnable: Runnable, delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
}

fun fadeInImage(view: View) {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(300L).start()
}

fun fadeOutImage(view: View) {
    view.animate().alpha(0f).setDuration(300L).withEndAction { view.visibility = View.GONE }.start()
}

fun withFragmentActivity(fragment: Fragment, callback: (Activity) -> Unit) = fragment.withFragmentActivity(callback)

fun isNetworkConnected(context: Context) = context.isNetworkConnected()

fun ignoreMessage(context: Context, text: String) = context.ignoreMessage(text)

fun areNotificationsEnabled(context: Context) = context.areNotificationsEnabled()

fun applyThemeSelection(context: Context, selectedTheme: String) = context.applyThemeSelection(selectedTheme)

fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

fun applyDialogStyle(dialog: Dialog, isTransparent: Boolean) = dialog.applyDialogStyle(isTransparent)

fun normalizeKey(text: String) = text.normalizeKey()

fun clearFocusAndHideKeyboard(view: View) = view.clearFocusAndHideKeyboard()
