/*
 * Extension and top-level helpers for the app's screens: locale and theme, runtime permissions
 * with a denied-permission dialog, disguise notifications, sharing, cache size and clearing, view
 * animations and device-state checks. The only shared state is the top-level scheduler, which
 * schedulePeriodicTask replaces on each call and which showPermissionDeniedDialog shuts down,
 * re-creates for polling and stops after 30 seconds. On denial, requestPermissionsWithDialog opens
 * showPermissionDeniedDialog, whose allow button leads to openAppSettings or the notification
 * settings screen and writes flags into TinyDb. Both disguise notification builders pick their
 * icon through getDisguiseIconRes from the stored alias position. Many helpers catch exceptions,
 * log them and fall back to a default result.
 */
package app.dialogs

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RemoteViews

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.ads.config.Repository
import app.dashboard.DeferredTaskRunnable
import app.intruder.NotificationPermissionRequest
import logging.AppLogger
import storage.TinyDb
import app.ui.binding.DialogAskPermissionBinding
import app.ui.binding.PermissionDeniedDialogBinding

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.utility.locale.LocaleHelper
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Reads the stored language code, makes it the JVM default locale and writes it into this
 * context's Resources, so strings loaded later through these Resources use it. For example, a
 * stored "fr" becomes Locale("fr") for both.
 */
fun Context.applyLocale() {
    val languageCode = LocaleHelper.getLanguage(this)
    val locale = Locale(languageCode)
    Locale.setDefault(locale)

    val config = Configuration(resources.configuration)
    config.setLocale(locale)

    resources.updateConfiguration(config, resources.displayMetrics)

}


/**
 * Each call builds a new single-thread executor and overwrites the top-level scheduler, so the
 * previous executor can no longer be reached through it. Callers must shut the old one down first,
 * as showPermissionDeniedDialog does. The task runs at once and then every 500 ms. Under
 * fixed-rate scheduling, an exception thrown by the task cancels all later runs.
 */
fun schedulePeriodicTask(task: () -> Unit) {

    scheduler = Executors.newSingleThreadScheduledExecutor()
    scheduler.scheduleAtFixedRate(
        Runnable {
            task()
        },
        0,
        500,
        TimeUnit.MILLISECONDS
    )
}

/**
 * Runs Permissions.check for the given array. The callback fires only on grant. Denial shows
 * showPermissionDeniedDialog instead, where isNotificationPermission picks the message and the
 * settings screen. An exception from the check is printed and swallowed, and the callback is never
 * called.
 */
fun Activity.requestPermissionsWithDialog(
    repository: Repository,
    callback: (Boolean) -> Unit,
    isNotificationPermission: Boolean,
    permissionsArray: Array<String>
) {

    try {
        Permissions.check(
            this,
            permissionsArray,
            "Permission",
            Permissions.Options(),
            object : PermissionHandler() {
                override fun onGranted() {
                    // Invoked only on grant, with true. Denial shows the denied dialog instead of
                    // calling back.
                    callback.invoke(true)
                }

                override fun onDenied(
                    context: Context?,
                    deniedPermissions: ArrayList<String>?,
                ) {
                    this@requestPermissionsWithDialog.showPermissionDeniedDialog(
                        repository,
                        isNotificationPermission
                    )
                }
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Posts notification 1001 on channel "disguise_notification_id". The channel is created first on
 * Android O and later, because a notification sent to a channel that does not exist there is not
 * shown. Repeated calls reuse the same channel id and notification id, so a new post replaces the
 * earlier one.
 */
fun showDisguiseNotification(
    context: Context,
    tinyDB: TinyDb,
    subtitle: String,
    iconResId: Int
) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "disguise_notification_id",
            "Icon Camouflage",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }
    val intent =
        AppHelper.createDisguiseIntent(context, tinyDB)
    // NEW_TASK is required to start an activity from a non-activity context such as a
    // notification. CLEAR_TASK empties the task, so the disguise target opens on its own.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    // Use different PendingIntent flags for different Android versions
    val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    // Request code 0 with an equal intent makes every call share one PendingIntent. Below S,
    // FLAG_UPDATE_CURRENT replaces its extras with those of the latest intent.
    val pendingIntent = PendingIntent.getActivity(
        context,
        0,
        intent,
        pendingFlags
    )

    // iconResId must resolve to a VectorDrawable; any other drawable, or null, makes the cast
    // throw, and nothing here catches it. The bitmap takes the drawable's intrinsic size, so a
    // zero width or height makes createBitmap throw.
    val vectorDrawable =
        AppCompatResources.getDrawable(context, iconResId) as VectorDrawable
    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)


    // The small icon follows the stored alias position, while the large icon comes from the
    // caller's iconResId, so the two can differ.
    val smallIcon: Int = getDisguiseIconRes(tinyDB)
    val builder: NotificationCompat.Builder =
        NotificationCompat.Builder(context, "disguise_notification_id")
    builder.setContentTitle("App Locker")
    builder.setContentText(subtitle)
    builder.setSmallIcon(smallIcon)
    builder.setLargeIcon(bitmap)
    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
    builder.setContentIntent(pendingIntent)
    builder.setAutoCancel(true)
    val notificationManager = NotificationManagerCompat.from(context)
    // The notification is posted only when POST_NOTIFICATIONS is granted. Otherwise the function
    // returns without posting or reporting anything.
    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        notificationManager.notify(1001, builder.build())
    }
}

/**
 * Builds and returns an ongoing notification on channel "app.notification" without posting it.
 * Alias positions 1 to 7 pick a matching message. Position 0 and any other value fall back to the
 * default message, although getDisguiseIconRes gives 0 its own icon. For example, position 3 gives
 * the clock message with clock_icon_notif.
 */
fun buildDisguiseNotification(context: Context, tinyDB: TinyDb): Notification {

    // The app name shown as the title is read from TinyDb, with "App Locker" passed as the
    // default.
    val name: String? = tinyDB.getString("disguise_icon_alias_APP_NAME", "App Locker")
    val currentLocale = Locale.getDefault()

    val title = String.format(
        currentLocale,
        context.getString(
            when (tinyDB.getInt("disguise_icon_alias_position")) {
                1 -> R.string.compass_is_leading_your_path
                2 -> R.string.weather_is_bringing_you_the_forecast
                3 -> R.string.clock_is_keeping_you_punctual
                4 -> R.string.calculator_is_solving_your_problems
                5 -> R.string.gallery_is_preserving_your_memories
                6 -> R.string.calendar_is_organizing_your_time
                7 -> R.string.notes_is_holding_your_reminders
                else -> R.string.app_locker_is_securing_your_privacy
            }
        )
    )

    val smallIcon = getDisguiseIconRes(tinyDB)
    val notificationIntent =
        AppHelper.createDisguiseIntent(context, tinyDB)
    // The launched activity receives this extra under the key "notification_id".
    notificationIntent.putExtra("notification_id", "outside_notification")

    val remoteView =
        RemoteViews(context.packageName, R.layout.notification_layout)
    remoteView.setTextViewText(R.id.notif_text, title)
    // The request code is the current time in milliseconds truncated to Int. Each build therefore
    // usually gets its own PendingIntent rather than updating an earlier one.
    val pendingIntent = PendingIntent.getActivity(
        context,
        System.currentTimeMillis().toInt(),
        notificationIntent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Ongoing stops the user from swiping it away. VISIBILITY_SECRET keeps it off the lock screen,
    // and showWhen(false) hides the timestamp. PRIORITY_HIGH counts only below O; from O on, the
    // channel's importance decides.
    val notification: Notification = NotificationCompat.Builder(
        context,
        "app.notification"
    )
        .setContentTitle(name)
        .setContentText(title)
        .setSmallIcon(smallIcon)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)
        .setCategory(NotificationCompat.CATEGORY_SERVICE)
        .setOngoing(true)
        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
        .setContentIntent(pendingIntent)
        .setShowWhen(false)
        .build()

    return notification
}


/**
 * Only exact, case-sensitive labels match. From Q on, "System default" follows the system setting.
 * Below Q only "Dark mode" and "Light mode" are handled. Any other label, including "System
 * default" below Q, changes nothing and stores nothing. The choice is persisted only when
 * TinyDb.getInstance returns non-null.
 */
fun Context.applyThemeSelection(selectedTheme: String) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        when (selectedTheme) {
            "System default" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                TinyDb.getInstance(this)?.setTheme(selectedTheme)
            }

            "Dark mode" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                TinyDb.getInstance(this)?.setTheme(selectedTheme)
            }

            "Light mode" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                TinyDb.getInstance(this)?.setTheme(selectedTheme)
            }
        }
    } else {
        when (selectedTheme) {
            "Dark mode" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                TinyDb.getInstance(this)?.setTheme(selectedTheme)
            }

            "Light mode" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                TinyDb.getInstance(this)?.setTheme(selectedTheme)
            }

        }
    }

}

/**
 * Moves the layout horizontally between -7 and 7 pixels, not dp. Each pass takes 110 ms and
 * reverses direction. repeatCount 5 gives 6 passes, about 660 ms in all, before onAnimationEnd
 * calls onEndAnimation once.
 */
fun ConstraintLayout.shakeLayout(onEndAnimation: () -> Unit) {
    val shake = TranslateAnimation(-7f, 7f, 0f, 0f)
    shake.duration = 110
    shake.repeatMode = Animation.REVERSE
    shake.repeatCount = 5
    shake.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEndAnimation()

        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    })

    startAnimation(shake)
    shake.fillAfter = false
}

/**
 * trimIndent drops the leading blank line, so the text starts with the greeting, followed by one
 * blank line and the store address built from packageName. An exception, such as no activity to
 * handle the chooser, is printed and swallowed.
 */
fun Activity.shareApp() {

    try {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareSubject = resources.getString(R.string.app_title)
        val shareBody =
            "\nHey! I'm using this app to secure my apps\n\nhttps://play.google.com/store/apps/details?id=$packageName".trimIndent()
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "choose one"))

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The uri's path is turned into a File and resolved through the provider authority
 * "com.example.applocker.provider". A file outside the provider's configured paths, or a null
 * path, throws; the exception is logged through AppLogger and nothing is shared.
 */
fun Context.shareFile(myUri: Uri) {
    try {
        val contentUri: Uri =
            FileProvider.getUriForFile(this, "com.example.applocker.provider", File(myUri.path))
        val msg =
            "\nHey! I'm using this app to secure my apps\n\nhttps://play.google.com/store/apps/details?id=$packageName".trimIndent()
        //Create the share intent and start the share activity
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/octet-stream"
        shareIntent.type = "*/*"
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
        // Gives the chosen receiver read access to the content URI placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

        startActivity(Intent.createChooser(shareIntent, "check this out"))
    } catch (e: Exception) {
        AppLogger.getInstance().log("share, shareVideo: $e ")
        e.printStackTrace()
    }
}

/**
 * Focus is requested at once, and DeferredTaskRunnable(this, 3) is posted to the main thread 500
 * ms later. Any exception is ignored.
 */
fun EditText.focusEditTextDelayed() {
    try {
        requestFocus()
        Handler(Looper.getMainLooper()).postDelayed(DeferredTaskRunnable(this, 3), 500L)
    } catch (e: Exception) {

    }
}

/**
 * Trims, lowercases with the default locale, then removes every space character. For example, " My
 * App " becomes "myapp". Tabs or other whitespace inside the text remain, and the lowercasing
 * follows locale rules, such as dotless i in Turkish.
 */
fun String.normalizeKey(): String {
    var sanitized: String = trim().toString()
    sanitized = sanitized.lowercase(Locale.getDefault())
    return sanitized.replace(" ", "")
}


/**
 * A null view is ignored. Showing does something only when the view is not already VISIBLE: it
 * slides up from 100 px below its place over 200 ms. Hiding always runs, sliding 100 px down and
 * setting GONE. Both paths also start a 500 ms alpha animation and set alpha directly.
 */
fun setViewVisibleAnimated(view: View?, visible: Boolean) {
    if (view != null) {
        try {
            if (visible) {
                val isVisible = view.visibility == View.VISIBLE
                if (!isVisible) {
                    val animator = view.animate()
                    animator.alpha(1.0f).setDuration(500).setInterpolator(DecelerateInterpolator())
                    view.alpha = 1.0f

                    val slideDown = TranslateAnimation(0f, 0f, 100f, 0f)
                    slideDown.duration = 200
                    slideDown.fillAfter = false
                    view.startAnimation(slideDown)
                    view.visibility = View.VISIBLE
                }
            } else {
                val animator = view.animate()
                animator.alpha(0.0f).setDuration(500).setInterpolator(DecelerateInterpolator())
                view.alpha = 0.0f
                val slideUp = TranslateAnimation(0f, 0f, 0f, 100f)
                slideUp.duration = 200
                slideUp.fillAfter = false
                view.startAnimation(slideUp)
                view.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The dialog cannot be cancelled, so back presses and outside touches cannot close it. It closes
 * only through one of the two buttons, and each of them dismisses it and reports true for allow or
 * false for cancel. The transparent window background leaves only the layout's own shape visible.
 */
fun Activity.showAskPermissionDialog(callback: (Boolean) -> Unit) {
    val alertDialogBuilder = AlertDialog.Builder(this)
    val permissionBinding =
        DialogAskPermissionBinding.inflate(LayoutInflater.from(this))
    val view = permissionBinding.root
    alertDialogBuilder.setView(view)
    val alertDialog = alertDialogBuilder.create()
    alertDialog.setCancelable(false)
    alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    alertDialog.show()
    AppHelper.setOnClickAction(permissionBinding.allowPermission) {
        alertDialog.dismiss()
        callback(true)
    }
    AppHelper.setOnClickAction(permissionBinding.cancelPermission) {
        alertDialog.dismiss()
        callback(false)
    }
    alertDialog.show()
}

fun Context.ignoreMessage(text: String) {}


/**
 * Returns the combined size in bytes of the internal cache, external cache and code cache. A null
 * external cache counts as 0, because getDirSize returns 0 for null.
 */
fun Activity.getCacheSize(): Long {
    var size = 0L

    try {
        size =
            size + getDirSize(cacheDir) + getDirSize(externalCacheDir) + getDirSize(
                codeCacheDir
            )
    } catch (e: Exception) {
        Log.d("cacheSize", " cache: $e")
    }
    return size
}

/**
 * Walks the tree depth-first and adds the length of every regular file. A null or unreadable
 * directory, where listFiles returns null, counts as 0. If an exception occurs, the total gathered
 * so far is returned. Example: a 10-byte file plus a subfolder holding a 5-byte file gives 15.
 */
fun getDirSize(dir: File?): Long {
    var size: Long = 0
    try {
        val files = dir?.listFiles()
        Log.d("cacheSize", " getDirSize: 1")
        if (files != null) {
            Log.d("cacheSize", " getDirSize: 2 ${files.size}")
            for (file in files) {
                Log.d("cacheSize", " getDirSize: 3")
                if (file != null && file.isDirectory) {
                    Log.d("cacheSize", " getDirSize:4")
                    size += getDirSize(file)
                } else if (file != null && file.isFile) {
                    Log.d("cacheSize", " getDirSize: 5")
                    size += file.length()
                }
            }
        }
    } catch (e: Exception) {
        Log.d("cacheSize", " getDirSize: $e")
    }
    return size
}

/**
 * Each of the three calls runs whatever the previous one returned, because the results are
 * ignored. Each call removes the directory itself as well as its contents. The logged value is the
 * size left afterwards.
 */
fun FragmentActivity.clearCache() {
    try {

        deleteRecursively(codeCacheDir)
        deleteRecursively(externalCacheDir)
        deleteRecursively(cacheDir)
        Log.d("clearCache", "deleteCacheDir: ${getCacheSize()}")

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Hides the soft keyboard for this view's window. A view that is not attached has a null token,
 * and the keyboard is then left as it is. Exceptions are logged through AppLogger.
 */
fun View.clearFocusAndHideKeyboard() {
    try {
        clearFocus()
        val keyboard = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        keyboard?.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        AppLogger.getInstance().log("Clear focus exception: $e")
    }
}

/**
 * The log line puts the class first. For example, ("banner", "Home", "onLoaded") logs "Home banner
 * onLoaded".
 */
fun logAdEvent(adType: String, clazz: String, callbackMethod: String) {
    AppLogger.getInstance().log("$clazz $adType $callbackMethod")
}

/**
 * Returns the handler so the caller can cancel the runnable with removeCallbacks before it runs.
 */
fun postDelayedOnMainThread(runnable: Runnable, delayMillis: Long): Handler {
    // Use explicit main looper
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(runnable, delayMillis)
    return handler
}

/**
 * Deletes children before their parent, because File.delete fails on a non-empty directory. It
 * stops and returns false at the first failure, which leaves the remaining entries in place. A
 * null path or a missing path returns false.
 */
fun deleteRecursively(dir: File?): Boolean {
    return if (dir != null && dir.isDirectory) {
        val children = dir.list()
        for (child in children) {
            val success = deleteRecursively(File(dir, child))
            if (!success) return false
        }
        dir.delete()
    } else dir != null && dir.isFile && dir.delete()
}

/**
 * The result is truncated, not rounded. For example, 10 dp at density 2.625 gives 26.25, which
 * becomes 26 px.
 */
fun dpToPx(dp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

/**
 * Checks the uri's path directly as a filesystem path, so the result is only meaningful for file
 * URIs. A null path throws inside the try and yields false.
 */
fun Context.fileExists(
    uri: Uri
): Boolean {
    return try {
        File(uri.path).exists()
    } catch (e: Exception) {
        false
    }
}

/**
 * Maps alias positions 0 to 7 to notification icons, and any other value to original_icon. Both
 * notification builders use it, so they show the same small icon.
 */
fun getDisguiseIconRes(tinyDB: TinyDb): Int {
    return when (tinyDB.getInt("disguise_icon_alias_position")) {
        0 -> R.drawable.ic_service
        1 -> R.drawable.compass_icon_notif
        2 -> R.drawable.weather_icon_notif
        3 -> R.drawable.clock_icon_notif
        4 -> R.drawable.calculator_icon_notif
        5 -> R.drawable.gallery_icon_notif
        6 -> R.drawable.calendar_icon_notif
        7 -> R.drawable.notes_icon_notif
        else -> R.drawable.original_icon
    }
}

/**
 * Reads the current rate of the default display only. For example, 90 Hz or 120 Hz gives true, and
 * exactly 60 Hz gives false.
 */
fun Context.isHighRefreshRate(): Boolean {
    var isHigh = false
    try {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Any display above 60 Hz counts as true. A failure yields false.
        if (windowManager.defaultDisplay.refreshRate > 60.0) {
            isHigh = true
        }
    } catch (e: Exception) {
    }
    return isHigh
}

/**
 * Holds the executor created by the latest schedulePeriodicTask call. Reading it before the first
 * call throws, which is why every use checks isInitialized or goes through getScheduler.
 */
lateinit var scheduler: ScheduledExecutorService

/** The shared scheduler, or null before the first schedulePeriodicTask call. */
@JvmName("schedulerOrNull")
fun getScheduler(): ScheduledExecutorService? = if (::scheduler.isInitialized) scheduler else null

fun Context.areNotificationsEnabled(): Boolean {
    val compat = NotificationManagerCompat.from(this)
    return try {
        compat.areNotificationsEnabled()
    } catch (e: Exception) {
        // Any failure counts as false
        false
    }
}

/**
 * From R on, only the status bar is hidden, and a swipe shows it briefly. Older versions use
 * immersive-sticky fullscreen flags. Neither path hides the navigation bar. Exceptions are printed
 * and logged.
 */
fun Activity.hideSystemBars() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AppLogger.getInstance().log("Exception: $e")
    }
}

/**
 * Calls back with this activity only while it is neither finishing nor destroyed. An exception
 * thrown by the callback itself is also caught and printed.
 */
fun FragmentActivity.runIfActivityAlive(callback: (Activity) -> Unit) {
    try {
        if (!isFinishing && !isDestroyed) callback(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Requires the fragment to have an activity, be added and not be detached. It then goes through
 * runIfActivityAlive, so a finishing host is skipped too.
 */
fun Fragment.withFragmentActivity(callback: (Activity) -> Unit) {
    if (this.activity != null && isAdded && !isDetached) {
        activity?.runIfActivityAlive { activity ->
            callback(activity)
        }
    }
}

/**
 * Compares only the night bits of this context's current configuration. For example, when the
 * night mode set through AppCompatDelegate is applied, the result follows that mode.
 */
fun Context.isDarkMode(): Boolean {
    return (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Matches fully qualified class names against the running services, with Int.MAX_VALUE as the
 * result limit. From O on, getRunningServices lists only the caller's own services.
 */
fun FragmentActivity.isServiceRunning(serviceClass: Class<*>): Boolean {
    val activityManager =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == info.service.className) return true
    }
    return false
}

/**
 * From Q on, returns true only for cellular, Wi-Fi or ethernet transports. VPN-only or Bluetooth
 * links give false, and whether the internet is actually reachable is not checked. Older versions
 * use NetworkInfo.isConnected. A missing ConnectivityManager gives false.
 */
fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val net: Network? = cm?.activeNetwork
        val caps: NetworkCapabilities? = cm?.getNetworkCapabilities(net)
        caps?.let {
            when {
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
        }
        return false
    } else {
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }
}

/**
 * True when this package appears among the notification listener packages the user has enabled.
 */
fun Activity.isNotificationListenerEnabled(): Boolean {
    val enabledPackages =
        NotificationManagerCompat.getEnabledListenerPackages(this)
    return enabledPackages.contains(packageName)
}

/**
 * With all-files access on R or later, only CAMERA is checked. On TIRAMISU or later without that
 * access, READ_MEDIA_IMAGES and CAMERA are checked. Everything else, including R to S without
 * all-files access, checks write, read and camera. For example, API 31 without all-files access
 * checks all three legacy permissions.
 */
fun Activity.hasStoragePermissions(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
        checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    } else {
        (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    }
}

/**
 * Sets "appSettings" to true before leaving for the app details screen. An
 * ActivityNotFoundException is not caught here.
 */
fun Activity.openAppSettings(repository: Repository) {
    repository.tinyDb.putBoolean("appSettings", true)
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    startActivity(intent)
}

/**
 * Passes the package under the keys "app_package" and Settings.EXTRA_APP_PACKAGE, and the uid
 * under "app_uid". runOnce is stored under "notification" before launch. With request code 0, the
 * result comes back to the activity's onActivityResult. Failures are only logged.
 */
fun openNotificationSettings(activity: FragmentActivity, tinyDB: TinyDb, runOnce: Boolean) {
    try {
        // Build the intent to open app notification settings
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

            putExtra("app_package", activity.applicationContext.packageName)
            putExtra("app_uid", activity.applicationContext.applicationInfo.uid)
            putExtra(Settings.EXTRA_APP_PACKAGE, activity.applicationContext.packageName)
        }

        tinyDB.putBoolean("notification", runOnce)

        activity.startActivityForResult(intent, 0)

    } catch (e: Exception) {
        Log.d("notification settings", "openNotificationSettings: ${e.message}")
    }
}

/**
 * The flag picks the message and icon for either notifications or storage. Cancel only dismisses
 * the dialog. Any setup exception is logged, and no dialog is shown.
 */
fun Activity.showPermissionDeniedDialog(repository: Repository, isNotificationRelated: Boolean) {
    try {
        val dialog = Dialog(this, R.style.MyDialog)
        val permissionBinding = PermissionDeniedDialogBinding.inflate(layoutInflater)


        dialog.applyDialogStyle(true)

        dialog.setDialogContentView(permissionBinding.root)

        // Set dialog content based on permission type
        if (isNotificationRelated) {
            permissionBinding.messageText.text = getString(R.string.allow_applock_to_send_you_notifications)
            permissionBinding.iconView.setImageResource(R.drawable.ic_notification_denied)
        } else {
            permissionBinding.messageText.text = getString(R.string.storage_permission_is_required_for_better_experience)
            permissionBinding.iconView.setImageResource(R.drawable.ic_storage_permission)
        }

        // Set up button listeners
        AppHelper.setOnClickAction(permissionBinding.cancelButton) {
            dialog.dismiss()
        }

        // For notifications, the settings screen is opened first, then the old executor is shut
        // down before schedulePeriodicTask replaces it, because the old one cannot be reached
        // after that. If startActivity throws ActivityNotFoundException, the flags are already
        // written, but no polling starts.
        AppHelper.setOnClickAction(permissionBinding.allowButton) {
            dialog.dismiss()
            if (isNotificationRelated) {
                try {
                    repository.tinyDb.putBoolean("appSettings", true)
                    repository.isSplashEnabled = true
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, this@showPermissionDeniedDialog.packageName)
                    }
                    startActivity(intent)
                    if (::scheduler.isInitialized) scheduler.shutdown()
                    // Stop polling after 30 seconds
                    postDelayedOnMainThread({
                        // Runs 30 s later against whichever executor is current at that time,
                        // interrupting a running poll. If polling has already stopped, it has no
                        // further effect.
                        if (::scheduler.isInitialized) scheduler.shutdownNow()
                    }, 30000L)
                    // Poll until notifications are allowed
                    schedulePeriodicTask {
                        // Runs on the executor thread every 500 ms. `this` is the activity. Once
                        // notifications are enabled, it stores true under "notification" and stops
                        // its own executor.
                        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                            repository.tinyDb.putBoolean("notification", true)
                            if (::scheduler.isInitialized) scheduler.shutdown()
                        }
                    }

                } catch (e: ActivityNotFoundException) {
                    Log.e("permissionDeniedDialog", "permissionDeniedDialog: ActivityNotFoundException $e ")
                }
            } else {
                openAppSettings(repository)
            }
        }
        dialog.show()
    } catch (e: Exception) {
        Log.e("permissionDeniedDialog", "permissionDeniedDialog: exception $e ")
    }
}
