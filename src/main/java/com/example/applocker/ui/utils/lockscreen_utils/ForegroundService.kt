/*
 * Runs as a sticky foreground service that polls usage-stats events every 100 ms to find the app
 * in front, and reacts when it changes by hiding the lock screen view and starting a background
 * check of that package. The polling thread stores the package in foregroundPackage and posts a
 * local "appPackage" broadcast. appPackageReceiver turns that broadcast into onAppForeground,
 * which cancels the previous screenJob and launches checkForeground. Screen on/off/user-present
 * broadcasts reset the unlock flag and the remembered packages, and a fingerprint broadcast either
 * reveals the fingerprint view or hides the lock screen. onStartCommand builds the lock view,
 * window control, usage tracker and app-list observer once, and onDestroy releases them.
 */
package com.example.applocker.ui.utils.lockscreen_utils

import analytics.Analytics
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.MainActivity
import com.example.applocker.ui.utils.broadcast_receivers.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.DebugLog
import observers.LiveDataObserver
import org.koin.android.ext.android.inject
import receivers.PackageChangeReceiver
import screencontrol.WindowScreenControl
import state.AdStateHolder
import tracking.AppListObserver
import tracking.AppUsageTracker
import tracking.PasswordShiftTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * ForegroundService:
 * - run Foreground Service
 * - monitor foreground apps
 * - show lockview and send broadcast
 *
 */
class ForegroundService : LifecycleService() {

    /**
     * Static state, so its values are shared by every instance of the service and outlive any one
     * of them; screenStateReceiver writes screenOff and appUnlocked, and onAppForeground reads
     * appUnlocked.
     */
    companion object {
        var screenOff = false
        var appUnlocked = false
        var pendingWindow = false
        var serviceActive: Boolean = false
        var currentPackage: String = ""
        var overlayShown: Boolean = false

        /**
         * Ignores the app's own package and does nothing while appUnlocked is true. Otherwise it
         * hides the lock view and starts a fresh checkForeground on the IO dispatcher, but only
         * when the package differs from s.openedPackage. Example: openedPackage is "a" and "b"
         * arrives, so the view is hidden, the old job is cancelled, a new job starts and
         * openedPackage becomes "b". Later ticks that report "b" again do nothing, which matters
         * because the poller broadcasts every 100 ms.
         */
        fun onAppForeground(s: ForegroundService, packageName: String) {
            if (packageName != s.applicationContext.packageName) {
                DebugLog.debug("package2 -> open 3 $packageName")
                if (!appUnlocked) {
                    // The lock view is not hidden for "com.google.android.gms" or for the package
                    // already being handled.
                    if ("com.google.android.gms" != packageName && s.openedPackage != packageName) {
                        DebugLog.debug("PopFlow: close called from onAppForeground3 $packageName")
                        s.appData.lockScreenView?.hide(false)
                    }

                    if (packageName != s.openedPackage) {
                        DebugLog.debug("mwindow -> open 4 " + packageName + ", " + s.applicationContext.packageName)
                        // Cancelling before reassigning keeps at most one checkForeground
                        // coroutine alive, so a stale check for the previous app cannot finish
                        // after a newer one.
                        s.screenJob.cancel()
                        s.screenJob = s.lifecycleScope.launch(Dispatchers.IO + Analytics.exceptionHandler) {
                            checkForeground(s, packageName)
                        }
                        // Set only after the job is launched. It is reset to "" on
                        // ACTION_USER_PRESENT so the same app is checked again after unlock.
                        s.openedPackage = packageName
                    }
                }
            }
        }
    }

    /**
     * Written by the scheduler thread on every tick. It is null when there is no usage tracker and
     * "" when no matching event was found. appPackageReceiver reads it, because the "appPackage"
     * broadcast carries no package extra.
     */
    private var foregroundPackage: String? = null
    /**
     * Updated only with a non-empty package other than this app's own, so it keeps the last real
     * foreground app for the user-present handler to replay.
     */
    private var lastForegroundPackage: String? = null

    private var openedPackage: String = ""
    /**
     * Deduplication key for onAppForegroundForScreenControl2, kept separate from openedPackage so
     * the lock path and the screen-settings path track changes independently.
     */
    private var previousPackage: String = ""
    /**
     * Assigned an empty list in onStartCommand. While it stays empty,
     * onAppForegroundForScreenControl2 skips the repository lookup and applies no settings.
     */
    lateinit var dbAppsAppScreenSettings: ArrayList<Apps>
    /**
     * Written on the IO coroutine and read afterwards on the Main child coroutine of the same job.
     */
    private var matchedApps: List<Apps>? = null
    /**
     * Handoff flag from the IO lookup to the Main step. It is cleared as soon as the Main step
     * reads it, so settings are applied at most once per lookup.
     */
    private var pendingScreenSettings: Boolean = false

    lateinit var windowScreenControl: WindowScreenControl
    lateinit var context: Context

    private var usageStatsTracker: AppUsageTracker? = null

    private val alarmReceiver = AlarmReceiver()
    private val packageReceiver = PackageChangeReceiver()
    /**
     * Resolved through Koin on first access. Because preferences reads appData in its initializer,
     * that resolution happens when the service object is constructed.
     */
    private val lazyAppData: AdStateHolder by inject()
    val appData: AdStateHolder
        get() = lazyAppData

    private val preferences = appData.entitlementStore
    /**
     * Starts as a plain Job so the first cancel() in either foreground path has something to
     * cancel.
     */
    private var screenJob: Job = Job()

    /**
     * Returns null, so the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }


    /**
     * Receives the poller's "appPackage" local broadcast and delivers it to onAppForeground. It
     * reads foregroundPackage at delivery time, which may already hold a newer tick's value.
     */
    private val appPackageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val j1 = foregroundPackage
            if (j1 != null) {
                onAppForeground(this@ForegroundService, j1)
            }
        }
    }

    /**
     * Registers every receiver that onDestroy later unregisters, schedules the alarm and, if
     * needed, starts the password shift. It also sets context, which startForegroundNotification
     * reads.
     */
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        // The action string must match the Intent("appPackage") sent by startUsagePolling.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(appPackageReceiver, IntentFilter("appPackage"))

        val screenFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // Screen broadcasts come from the system, so this receiver is registered on the context,
        // not on LocalBroadcastManager.
        registerReceiver(screenStateReceiver, screenFilter)

        DebugLog.debug("myForegroundService onCreate")
        // Package-change registration is wrapped so that a failure here is only logged and does
        // not stop the rest of onCreate.
        try {
            val packageFilter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_INSTALL)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                addDataScheme("package")
            }
            registerReceiver(packageReceiver, packageFilter)
        } catch (e: NullPointerException) {
            DebugLog.debug("child_settings -> ${e.message}")
        } catch (e: Exception) {
            DebugLog.debug("child_settings -> $e")
        }

        // 3 * 60 * 1000 = 180000 ms, so the alarm is set three minutes after creation.
        alarmReceiver.scheduleAlarm(
            applicationContext,
            System.currentTimeMillis() + (3 * 60 * 1000)
        )
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(fingerprintReceiver, IntentFilter("broadcastFingerprint"))
        try {
            // The shift runs only when a password is flagged as set but both the pin and pattern
            // values are empty.
            if (preferences.getFlag("isPasswordSet")) {
                DebugLog.debug("FS shiftPassword, 1")
                if (preferences.getValue("pinCode")
                        .isEmpty() && preferences.getValue("patternCode").isEmpty()
                ) {
                    DebugLog.debug("FS shiftPassword, 2")
                    lifecycleScope.launch(Dispatchers.IO + Analytics.exceptionHandler) { PasswordShiftTask(this@ForegroundService) }
                }
            }
        } catch (e: Exception) {
            DebugLog.debug("ForegroundService shiftPassword exception: $e")
        }
    }

    /**
     * Releases the ad view, lock view and scheduler, then unregisters receivers. All steps share
     * one try with an empty catch, so an exception at any step skips the remaining steps without
     * logging.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            DebugLog.debug("myPKG , Service Destroyed")
            val l_ = appData
            l_.adView?.destroy()
            l_.adView = null
            appData.lockScreenView = null
            // Shutting down the scheduler stops the 100 ms polling. Nulling it lets
            // startUsagePolling create a new one later.
            appData.scheduler?.shutdown()
            appData.scheduler = null

            unregisterReceiver(screenStateReceiver)
            unregisterReceiver(packageReceiver)
            usageStatsTracker = null

            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(fingerprintReceiver)
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(appPackageReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * The lockScreenView == null check makes setup run once, so repeated start commands only
     * return START_STICKY. The system may then restart the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        DebugLog.info("AppStarServiceCheck :onStartCommand start")
        try {
            if (appData.lockScreenView == null) {
                // Promotes the service to the foreground before any other setup.
                startForegroundNotification()
                val applicationContext1 = applicationContext
                usageStatsTracker = AppUsageTracker(applicationContext1)
                appData.lockScreenView =
                    LockScreenView(applicationContext, this)
                windowScreenControl = WindowScreenControl(
                    applicationContext
                )

                dbAppsAppScreenSettings = ArrayList()

                val data: LiveData<List<Apps>> =
                    appData.appsRepository.allApps
                val c_ = AppListObserver(this)
                // Observed with the service as lifecycle owner, so the observer is removed when
                // the service is destroyed.
                data.observe(this, LiveDataObserver(1, c_))

                // Starts polling last, after the tracker it reads has been assigned.
                startUsagePolling()
                DebugLog.info("AppStarServiceCheck :onStartCommand end")
            }
        } catch (ex: Exception) {
            DebugLog.debug("foregroundService , notification ex: $ex")
        }
        return START_STICKY
    }

    /**
     * Keeps lock state in step with the device screen: screen-off may reset the unlock, and
     * unlocking the device replays the last foreground app.
     */
    private var screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val actionPresent = intent?.action
            if (actionPresent != null) {
                when (actionPresent) {
                    Intent.ACTION_SCREEN_OFF -> {
                        screenOff = true
                        DebugLog.debug("actionPresent actionOFF: ${preferences.getFlag("homeScreen")}")
                        // With the "Until screen off" delay setting, an unlocked app becomes
                        // locked again once the screen turns off.
                        if (preferences.getValue("lockDelay") == "Until screen off") {
                            appUnlocked = false
                        }
                    }

                    // Clears both package keys so neither foreground path treats the current app
                    // as already handled, hides the lock view, then replays lastForegroundPackage.
                    // This lets the app in front be checked again right after the device is
                    // unlocked.
                    Intent.ACTION_USER_PRESENT -> {
                        val previous = appUnlocked
                        DebugLog.debug("actionPresent actionPresent: ${preferences.getFlag("homeScreen")}")
                        DebugLog.debug("checkClosing: yes Present")
                        openedPackage = ""
                        previousPackage = ""
                        DebugLog.debug("PopFlow: close called from broadcast screen on off")
                        appData.lockScreenView?.hide(false)
                        val k = lastForegroundPackage
                        if (k != null) {
                            onAppForeground(this@ForegroundService, k)
                        }
                    }

                    // Only logs; screen-on changes no state.
                    Intent.ACTION_SCREEN_ON -> {
                        if (preferences.getFlag("homeScreen")) {
                            DebugLog.debug("actionPresent actionON: ${preferences.getFlag("homeScreen")} ")
                        }
                    }
                }
            }
        }
    }


    /**
     * Takes down any attached WindowScreenControl view and restores system brightness. When the
     * package changed, it then looks up stored settings for that package on IO and applies them on
     * Main. windowScreenControl is read outside any try, so this method must only run after
     * onStartCommand has initialised it.
     */
    fun onAppForegroundForScreenControl2(foregroundAppPackage: String) {
        var appPackage = foregroundAppPackage
        if (appPackage != applicationContext.packageName) {
            if ("com.google.android.gms" != appPackage && previousPackage != appPackage) {
                val o = windowScreenControl
                try {
                    // Teardown runs only when the view is attached to a window.
                    if (o.view.parent != null) {
                        val windowManager = o.context.getSystemService(WINDOW_SERVICE) as WindowManager
                        windowManager.removeView(o.view)
                        o.view.invalidate()
                        o.layoutParams?.screenOrientation = 13
                        // Converts the system 0–255 brightness to the 0–1 window scale. For
                        // example, 128 gives 128 / 255 ≈ 0.5.
                        val sysScreenBrightness =
                            Settings.System.getInt(o.context.contentResolver, "screen_brightness")
                                .toFloat() / 255
                        o.layoutParams?.screenBrightness = sysScreenBrightness
                        o.view.keepScreenOn = false
                        (o.view.parent as? ViewGroup)?.removeView(o.view)
                        (o.view.parent as? ViewGroup)?.removeAllViews()
                        // Also removes the view through the control's own manager and drops that
                        // reference, so a later applySettings starts without an old manager.
                        o.viewManager?.removeView(o.view)
                        o.viewManager = null
                    }
                } catch (e3: Exception) {
                    DebugLog.debug("Error2 $e3")
                }
            }
            // Reuses screenJob, so starting this path cancels any pending onAppForeground check as
            // well, and the reverse.
            if (appPackage != previousPackage) {
                screenJob.cancel()
                screenJob = lifecycleScope.launch(Dispatchers.IO + Analytics.exceptionHandler) {
                    if (isActive) {
                        try {
                            if (dbAppsAppScreenSettings.isNotEmpty()) {
                                // Cleared before the query so that, if the query throws, the Main
                                // step cannot apply an earlier app's match.
                                this@ForegroundService.matchedApps = null

                                val appData = appData

                                matchedApps =
                                    appData.appsRepository.getAppsByPackage(appPackage)
                                // Settings are queued only when the package has stored entries,
                                // overlay permission is granted and the "appSettings" flag is off.
                                if (matchedApps?.isNotEmpty() == true && Settings.canDrawOverlays(
                                        applicationContext
                                    ) && !preferences.getFlag("appSettings")
                                ) {
                                    pendingScreenSettings = true
                                }
                            }
                        } catch (e6: Exception) {
                            DebugLog.debug("onAppForegroundForScreenControl 1: $e6")
                        }

                        // Launched as a child on Main even when the lookup failed. In that case
                        // pendingScreenSettings is still false and only previousPackage is
                        // updated.
                        launch(Dispatchers.Main) {
                            try {
                                if (pendingScreenSettings) {
                                    pendingScreenSettings = false
                                    if (dbAppsAppScreenSettings.isNotEmpty() && matchedApps != null) {
                                        val apps = matchedApps?.get(0)
                                        if (apps != null) {
                                            // Applies only the first matched entry, passed as a
                                            // copy built field by field.
                                            windowScreenControl.applySettings(
                                                Apps(
                                                    apps.id,
                                                    apps.packageName,
                                                    apps.name,
                                                    apps.type,
                                                    apps.isLocked,
                                                    apps.lockNotification,
                                                    apps.appScreenSettings,
                                                    apps.keepScreenOn,
                                                    apps.screenBrightness,
                                                    apps.screenBrightnessValue,
                                                    apps.screenRotation,
                                                    apps.screenRotationChoice
                                                )
                                            )
                                        }
                                    }
                                }
                                // That package is never recorded as previousPackage, so returning
                                // from it to the prior app does not count as a repeat of it.
                                if ("com.applocker.applock.apps.lock.fingerprint.locker" != appPackage) {
                                    previousPackage = appPackage
                                }
                                appPackage = ""
                            } catch (e6: Exception) {
                                DebugLog.debug("onAppForegroundForScreenControl 2: $e6")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the scheduler only once, stored on appData, so repeated calls do not add pollers.
     * The task runs immediately and then every 100 ms on one background thread.
     */
    fun startUsagePolling() {
        if (appData.scheduler == null) {
            appData.scheduler = Executors.newSingleThreadScheduledExecutor()
            val instance = LocalBroadcastManager.getInstance(this)
            appData.scheduler?.scheduleAtFixedRate(object : Runnable {

                override fun run() {
                    // Copied to a local so a concurrent onDestroy setting the field to null cannot
                    // change it mid-tick.
                    val usageStatsTracker = usageStatsTracker

                    // Last package moved to the foreground within the past 10 seconds
                    val packageName: String? = if (usageStatsTracker == null) {
                        null
                    } else {
                        var str = ""
                        val usageStatsManager = usageStatsTracker.context
                            .getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
                        val currentTimeMillis = System.currentTimeMillis()
                        val event = UsageEvents.Event()

                        // Looks back 10000 ms. An app brought to the front more than ten seconds
                        // ago yields "" on this tick.
                        val events: UsageEvents? =
                            usageStatsManager.queryEvents(currentTimeMillis - 10000, currentTimeMillis)
                        // The first event is read separately because the loop below starts with
                        // hasNextEvent.
                        if (events?.getNextEvent(event) == true && event.eventType == 1) {
                            str = event.packageName
                        }
                        // Walks all remaining events. Both SDK branches keep the package of each
                        // type-1 event and continue, so the last such event wins. Example: type 1
                        // for A, another type for A, then type 1 for B gives "B".
                        while (true) {
                            val hasNextEvent: Boolean? = events?.hasNextEvent()

                            if (hasNextEvent!!) {
                                events?.getNextEvent(event)

                                if (Build.VERSION.SDK_INT >= 29) {
                                    if (event.eventType == 1) {
                                        str = event.packageName
                                    }

                                    if (event.eventType != UsageEvents.Event.ACTIVITY_STOPPED) {
                                        continue
                                    }
                                } else {
                                    if (event.eventType == 1) {
                                        str = event.packageName
                                    }
                                }
                                continue
                            }
                            break
                        }
                        if (!TextUtils.isEmpty(str)) str else ""
                    }

                    foregroundPackage = packageName

                    val j = foregroundPackage
                    // Null, empty and the app's own package are dropped, so opening the locker
                    // itself never triggers a lock check.
                    if (j != null && j != "" && foregroundPackage != applicationContext.packageName) {
                        lastForegroundPackage = foregroundPackage

                        // The intent is limited to this app's package and carries no extras.
                        Intent("appPackage").apply {
                            `package` = applicationContext.packageName
                            instance.sendBroadcast(this)
                        }
                    }
                }
            }, 0, 100, TimeUnit.MILLISECONDS)
        }
    }


    /**
     * Builds a minimal-importance channel on API 26 and above and a notification that opens
     * MainActivity, then enters foreground state with id 2. It reads the lateinit context, so it
     * must run after onCreate.
     */
    fun startForegroundNotification() {
        DebugLog.info("AppStarServiceCheck :startMyOwnForeground start")
        val NOTIFICATION_CHANNEL_ID = "app.notification"
        val channelName = "Background Service"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val chan = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                channelName, NotificationManager.IMPORTANCE_MIN
            )
            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(chan)
        }

        val notificationIntent = Intent(applicationContext, MainActivity::class.java)
        notificationIntent.putExtra("notification_id", "outside_notification")

        // Request code is the current time truncated to Int, so each call uses a new code.
        // FLAG_MUTABLE is chosen on API 31 and above, FLAG_UPDATE_CURRENT below that.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext, System.currentTimeMillis().toInt(), notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        try {
            val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID).apply {
                setContentTitle(context.getString(R.string.app_name))
                setContentText(context.getString(R.string.service_subtitle))
                setSmallIcon(R.drawable.ic_service)
                setColor(ContextCompat.getColor(applicationContext, R.color.blue))
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setAutoCancel(true)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setOngoing(true)
                setVisibility(NotificationCompat.VISIBILITY_SECRET)

                setContentIntent(pendingIntent)
            }
            val notification: Notification = builder.build()
            // The empty catch means a failure to enter foreground state is neither logged nor
            // rethrown.
            startForeground(2, notification)
            DebugLog.info("AppStarServiceCheck :startMyOwnForeground end")
        } catch (e: Exception) {
        }
    }


    /**
     * "fingerprintCommand" makes the lock view's fingerprint view visible. Any other command hides
     * the lock view with true, whereas the foreground paths pass false.
     */
    private val fingerprintReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "broadcastFingerprint" -> {
                    DebugLog.debug("checkBlink BroadcastReceiver: BROADCAST_FINGERPRINT")

                    if (intent.getStringExtra("command") == "fingerprintCommand") {
                        appData.lockScreenView?.fingerprintView?.visibility = View.VISIBLE
                    } else {
                        DebugLog.debug("PopFlow: close called from broadcast")
                        appData.lockScreenView?.hide(true)
                    }
                }
            }
        }
    }
}
