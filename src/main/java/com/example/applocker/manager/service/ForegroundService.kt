/*
 * Runs as a foreground service that follows which app is in front, so it can show a lock popup or
 * a settings overlay over chosen apps. When the database list of apps is non-empty, a
 * ForegroundAppPoller runs on a 400 ms Timer and signals each front-app change through the local
 * "appPackage" broadcast. foregroundAppReceiver then closes the popup and launches
 * checkAndShowLockWindowCoroutine, cancelling the previous check. Screen on and off broadcasts
 * pause and resume polling and reopen the popup, and a recent-apps watcher opens it on the recents
 * key. Flags such as lastForegroundAppPackage and isLockDelaySet live in the companion, shared
 * with the helper coroutines.
 */
package com.example.applocker.manager.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.provider.Settings
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.manager.broadCastReceiver.AlarmReceiver
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import helper.AppLockHelper
import app.ads.config.Repository
import app.dialogs.AppHelper
import app.dialogs.buildDisguiseNotification
import app.dialogs.ignoreMessage
import app.locker.popup.PopupWindowView
import app.jalrivio.RecentAppListener
import app.jalrivio.RecentAppReceiver
import app.jalrivio.RecentAppRegistry
import app.screencontrol.ScreenControlOverlay
import applock.receiver.PackageReceiver
import applocker.service.checkAndShowLockWindowCoroutine
import applocker.service.ForegroundAppPoller
import applocker.service.shiftPasswordsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.koin.android.ext.android.inject
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Extends LifecycleService so the service can own the LiveData observer in observeApps and host
 * lifecycleScope coroutines that are cancelled when it is destroyed.
 */
class ForegroundService : LifecycleService() {
    private val channelName = "Background Service"
    val appViewModel: Repository by inject()



    /**
     * Reading appViewModel here resolves the lazily injected Repository while the service is being
     * constructed, so Koin must already be started when the system creates the service.
     */
    val preferences = appViewModel.tinyDb

    private val alarmReceiver = AlarmReceiver()
    private val packageReceiver = PackageReceiver()
    var appLockHelper: AppLockHelper? = null
    lateinit var windowScreenControl: ScreenControlOverlay
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Cleared to an empty string by stopTimer; foregroundAppReceiver and otherAppsSettingControl
     * act only on its current value, not on anything carried by the broadcast intent.
     */
    var foregroundPackageName: String? = null
    var pendingAppPackage: String? = null
    private lateinit var context: Context
    /**
     * Last package handled by otherAppsSettingControl; a package equal to it is skipped, and it is
     * reset when the screen turns on without the popup having been open.
     */
    private var lastSettingsPackage = ""
    /**
     * Records at screen off whether the popup had a window, so the next screen on can reopen it.
     */
    private var windowWasOpen = false
    private var selectedApp: Apps? = null
    /**
     * Set on the IO dispatcher in otherAppsSettingControl and read and reset on the main
     * dispatcher in the same job.
     */
    var packageFound = false
    /**
     * Non-null means polling is running; scheduleUsagePoll creates a timer only while this is
     * null, so repeated calls do not stack timers.
     */
    private var pollTimer: Timer? = null
    private var recentAppWatcher: RecentAppRegistry? = null

    private var bannerAdView: AdView? = null
    private var adLoading = false



    /**
     * All three lists are rebuilt by observeApps on every database emission; appScreenApps and
     * lockedApps are filtered subsets of allApps.
     */
    var allApps = ArrayList<Apps>()
    var appScreenApps = ArrayList<Apps>()
    var lockedApps = ArrayList<Apps>()
    /**
     * Holds the latest launched check; it is cancelled before each new launch so only the newest
     * front package is processed, and the initial Job() lets the first cancel() succeed.
     */
    private var jobs: Job = Job()


    /**
     * Started-only service: returning null refuses binding.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    fun getContext(): Context = context
    fun logMessage(msg: String) = AppLogger.info("ForegroundService : $msg")

    override fun onCreate() {
        super.onCreate()
        // Set first so other code can tell the service is alive even if a later step fails.
        isRunning = true
        logMessage("onCreate() start")
        context = applicationContext
        try {
            // Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only on API 26 and later; IMPORTANCE_MIN keeps the persistent
                // notification low-key.
                val mChannel = NotificationChannel(
                    "app.notification",
                    channelName,
                    NotificationManager.IMPORTANCE_MIN
                )
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }
        } catch (exception: Exception) {
            logMessage("Exception createChannel " + exception.message)
        }


        // Start foreground service notification

        AppLogger.debug("AppStarServiceCheck :startMyOwnForeground start")
        try {
            val builder: Notification = buildDisguiseNotification(
                context, preferences
            )

            // From API 34 a foreground service type must be passed to startForeground;
            // notification id 2 is used on both paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(2, builder, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            } else {
                startForeground(2, builder)
            }
            logMessage("startMyOwnForeground End")
        } catch (remoteException: RemoteException) {
            logMessage("Exception :create Notification " + remoteException.message)
        } catch (error: IllegalStateException) {
            logMessage("Exception :create Notification " + error.message)
        } catch (ex: RuntimeException) {
            logMessage("Exception :create Notification " + ex.message)
        } catch (ex: Exception) {
            logMessage("Exception :create Notification " + ex.message)
        }


        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)

        // Foreground app package updates
        val intentFilter = IntentFilter("appPackage")
        // Local broadcasts stay inside this process, so only in-app code such as the poller can
        // trigger foregroundAppReceiver.
        localBroadcastManager?.registerReceiver(foregroundAppReceiver, intentFilter)


        val screenStateFilter = IntentFilter()
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT)
        // On API 33 and later a runtime-registered receiver must state whether it is exported, or
        // registration throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppLogger.debug("Receiver -> Android 13 plus  screen on off")
            registerReceiver(screenStateReceiver, screenStateFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(screenStateReceiver, screenStateFilter)
        }

        try {
            val packageFilter = IntentFilter()
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_INSTALL)
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            packageFilter.addDataScheme("package")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(packageReceiver, packageFilter, RECEIVER_EXPORTED)
            } else {
                registerReceiver(packageReceiver, packageFilter)
            }
        } catch (nullPointer: NullPointerException) {
            AppLogger.info("childSettings -> " + nullPointer.message)
        } catch (ex: Exception) {
            AppLogger.info("childSettings -> $ex")
        }

        // 3 * 60 * 1000 = 180000 ms, so the alarm fires three minutes after service creation.
        val triggerTime = System.currentTimeMillis() + 3 * 60 * 1000
        AlarmReceiver.scheduleAlarm(context, triggerTime)


        try {
            if (preferences.getBoolean("isPasswordSet")) {
                logMessage("FS shiftPassword, 1")

                // A password is flagged as set but both stored codes read as empty, so
                // shiftPasswordsCoroutine runs off the main thread to move the stored passwords.
                if (preferences.getString("pinCode", "") == "" && preferences.getString("patternCode", "") == "") {
                    logMessage("FS shiftPassword, 2")
                    lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                        shiftPasswordsCoroutine(
                            this@ForegroundService
                        )
                    }

                }
            }
        } catch (ex: Exception) {
            logMessage("ForegroundService shiftPassword exception: ${ex.message}")
        }
        logMessage("onCreate End")
        // Companion hook that other code can call with true to start the recent-app watcher, or
        // with false or null to stop it; it is cleared in onDestroy so it no longer refers to this
        // instance.
        jalriVioCallback = { enable ->
            AppLogger.info("RecentAppLock : lockRecent Invoke $recentAppWatcher , $enable")
            if (enable == true) {
                startRecentAppWatcher()
            } else {
                stopRecentAppWatcher()
            }
        }
    }

    override fun onDestroy() {
        // The teardown steps share one try block, so an exception stops the remaining ones;
        // jalriVioCallback and isRunning are reset after the block in every case.
        try {
            logMessage("myPKG , Service Destroyed")
            // Nulling the popup holder lets a later onStartCommand of a new service instance build
            // fresh views.
            appViewModel.appOpenAdManager = null

            stopTimer()

            unregisterReceiver(screenStateReceiver)
            unregisterReceiver(packageReceiver)
            appLockHelper = null
            localBroadcastManager?.unregisterReceiver(foregroundAppReceiver)
            stopRecentAppWatcher()
        } catch (ex: Exception) {
            logMessage("ServiceOnDestroy : Exception " + ex.message)
        }
        jalriVioCallback = null
        isRunning = false
        super.onDestroy()
    }

    /**
     * A null appOpenAdManager marks the service as not yet set up, so repeated start commands do
     * not rebuild views or add observers; START_STICKY asks the system to restart the service
     * after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logMessage("onStartCommand start")
        try {
            if (appViewModel.appOpenAdManager == null) {

                appLockHelper = AppLockHelper(applicationContext)
                // The popup is stored on the shared Repository so other components reach it
                // through appViewModel.
                appViewModel.appOpenAdManager = PopupWindowView(applicationContext, this)
                windowScreenControl = ScreenControlOverlay(applicationContext)

                observeApps()
                if (preferences.getBoolean("recent_lock_enable")) {
                    startRecentAppWatcher()
                }
            }

        } catch (ex: Exception) {
            logMessage("foregroundService , notification ex: $ex")
        }
        logMessage("onStartCommand end")
        return START_STICKY
    }

    /**
     * Ignores the intent and reads foregroundPackageName, so the sender must set that field before
     * broadcasting. Nothing happens for this app's own package or while isLockDelaySet is true.
     * Example: with lastForegroundAppPackage "a" and a new front app "b", the popup is closed, the
     * previous job cancelled and a check for "b" launched; a second broadcast for "a" when last is
     * "a" does nothing.
     */
    val foregroundAppReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.debug("onReceive : BroadcastReceiver packageName2 :$foregroundPackageName")

            logMessage("isFromAppToSettings broadcast received :$foregroundPackageName")
            foregroundPackageName?.let { mForegroundAppPackageName ->
                if (mForegroundAppPackageName != applicationContext.packageName) {
                    logMessage("mForegroundAppPackageName $mForegroundAppPackageName,  lastForegroundAppPackage  $lastForegroundAppPackage")
                    if (!isLockDelaySet) {
                        //condition for gms
                        if (mForegroundAppPackageName != "com.google.android.gms" && mForegroundAppPackageName != lastForegroundAppPackage) {
                            logMessage("PopFlow: close called from checkAndShowLockWindow $mForegroundAppPackageName")
                            // While the recent-apps popup is open, an app switch does not close
                            // it.
                            if (!isJalriVioOpen) {
                                appViewModel.appOpenAdManager?.close("checkAndShowLockWindow", false)
                            }
                        }

                        logMessage(
                            "isFromAppToSettings mForegroundAppPackage :" + mForegroundAppPackageName + " = lastForegroundAppPackage " +
                                    "" + lastForegroundAppPackage + " "
                        )
                        if (mForegroundAppPackageName != lastForegroundAppPackage) {
                            logMessage(" -> open 4 $mForegroundAppPackageName, ${applicationContext.packageName}")
                            jobs.cancel()

                            // The package is wrapped in Ref.ObjectRef because
                            // checkAndShowLockWindowCoroutine takes that type.
                            jobs = lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                                checkAndShowLockWindowCoroutine(
                                    this@ForegroundService,
                                    Ref.ObjectRef<String>().also { it.element = mForegroundAppPackageName }
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    private val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            AppLogger.debug("onReceive : screenOnOffReceiver :" + intent?.action)
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // With the "Until screen off" lock delay, the delay ends when the screen turns
                    // off, so the next unlock locks apps again.
                    isScreenOff = true
                    if ("Until screen off" == preferences.getString("lockDelay", "")) {
                        isLockDelaySet = false
                    }
                    logMessage("window = ${appViewModel.appOpenAdManager?.windowManager}")
                    // The popup counts as open while its windowManager is non-null; this is read
                    // before close() runs.
                    windowWasOpen = appViewModel.appOpenAdManager?.windowManager != null
                    lifecycleScope.launch(Dispatchers.Main + AppHelper.exceptionHandler) {
                        appViewModel.appOpenAdManager?.close("screenOnOffReceiver", false)
                    }
                    // Polling stops while the screen is off; stopTimer also clears
                    // foregroundPackageName.
                    stopTimer()
                }
                Intent.ACTION_SCREEN_ON -> {
                    if (windowWasOpen) {
                        windowWasOpen = false
                        lifecycleScope.launch(Dispatchers.Main + AppHelper.exceptionHandler) {
                            appViewModel.appOpenAdManager?.open(false)
                        }

                        // Polling restarts only when apps are loaded; scheduleUsagePoll does
                        // nothing if a timer already exists.
                        if (allApps.isNotEmpty()) {
                            scheduleUsagePoll(this@ForegroundService)
                        }
                    } else {
                        // Clearing the last packages makes the app in front after screen on count
                        // as newly opened, so its lock and settings checks run again.
                        lastForegroundAppPackage = ""
                        lastSettingsPackage = ""
                        if (allApps.isNotEmpty()) {
                            scheduleUsagePoll(this@ForegroundService)
                        }
                    }
                }
                // Screen unlock is only logged here; no state changes.
                Intent.ACTION_USER_PRESENT -> {
                    logMessage("actionPresent actionPresent: ${preferences.getBoolean("homeScreen")}")
                    logMessage("checkClosing: yes Present")
                    AppLogger.info("PopFlow: close called from broadcast screen on off")
                }
            }
        }
    }


    /**
     * The observer is tied to this service's lifecycle and stops when it is destroyed. Example: an
     * emission of 5 apps, 2 with appScreenSettings and 3 locked, leaves the lists at sizes 5, 2
     * and 3 and starts polling; an empty emission stops it.
     */
    private fun observeApps() {
        appViewModel.dao.observeImages().observe(this) { mList ->
            logMessage("getDbAppsAppScreenSettings size: ${mList.size}")
            allApps.clear()
            allApps.addAll(mList)
            allApps.apply {
                clear()
                addAll(mList)
            }
            appScreenApps.apply {
                clear()
                addAll(mList.filter { it.appScreenSettings })
            }
            lockedApps.apply {
                clear()
                addAll(mList.filter { it.isLocked })
            }
            if (allApps.isEmpty()) {
                stopTimer()
            } else {
                scheduleUsagePoll(this@ForegroundService)
            }
            logMessage("getDbAppsAppScreenSettings appScreenControlList size: ${appScreenApps.size} lockedAppsList size ${lockedApps.size}")
        }
    }

    /**
     * Builds an AdView on the main dispatcher with the unit id from resources and loads one
     * request. Success passes the view to onAdLoaded, failure passes null to onAdFailedToLoad, and
     * a click calls onAdClicked; every outcome clears adLoading. A null context does nothing and
     * calls no callback.
     */
    fun loadLockScreenBanner(
        context: Context?,
        adSize: AdSize,
        onAdLoaded: (AdView?) -> Unit,
        onAdFailedToLoad: (AdView?) -> Unit,
        onAdClicked: () -> Unit,
    ) {
        if (context != null) {
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) {
                        context.ignoreMessage("OtherApp Banner Requested")
                        bannerAdView = AdView(context)
                        bannerAdView?.apply {
                            adUnitId =
                                context.resources.getString(R.string.lockscreen_banner)
                            setAdSize(adSize)
                            // Create an AdRequest.
                            val adRequest = AdRequest.Builder().build()
                            adListener = object :
                                AdListener() {
                                override fun onAdClicked() {
                                    adLoading = false
                                    onAdClicked.invoke()
                                }

                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    context.ignoreMessage("OtherApp banner failed ")
                                    adLoading = false

                                    onAdFailedToLoad(null)
                                }

                                override fun onAdImpression() {
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    adLoading = false
                                    // The loaded view replaces bannerAdView, so the field always
                                    // holds the most recently loaded banner.
                                    bannerAdView = this@apply
                                    context.ignoreMessage("OtherApp Banner loaded")
                                    AppLogger.info("AppLockAds : loadBanner loaded $bannerAdView ")
                                    onAdLoaded(this@apply)
                                }
                            }
                            loadAd(adRequest)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Acts only when the given package is the current foregroundPackageName and is not this app. A
     * switch to a new package other than Google Play services removes the overlay first. Example:
     * if "x" is in appScreenApps, overlay permission is granted and the "appSettings" flag is
     * false, the overlay is shown for "x" and lastSettingsPackage becomes "x"; later calls for "x"
     * do nothing until another package is handled.
     */
    fun otherAppsSettingControl(foregroundAppPackage: String) {
        var mFGPackage = foregroundAppPackage
        logMessage("otherAppsSettingControl -> called 1 $mFGPackage")
        if (mFGPackage != applicationContext.packageName && mFGPackage == foregroundPackageName) {
            if ("com.google.android.gms" != mFGPackage && lastSettingsPackage != mFGPackage) {
                windowScreenControl.removeOverlay()
            }


            logMessage("otherAppsSettingControl -> called 2")
            if (mFGPackage != lastSettingsPackage) {
                logMessage("otherAppsSettingControl -> called 3")
                jobs.cancel()

                jobs = lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                    // Skips the lookup if the job was cancelled before it started running.
                    if (isActive) {
                        try {
                            if (appScreenApps.isNotEmpty()) {
                                selectedApp =
                                    appScreenApps.firstOrNull { it.packageName == mFGPackage }
                                if (selectedApp != null) {
                                    // The overlay can only be drawn with the draw-over-other-apps
                                    // permission, so without it packageFound stays false.
                                    if (Settings.canDrawOverlays(applicationContext)) {
                                        if (!preferences.getBoolean("appSettings")) {
                                            packageFound = true

                                        }
                                    }
                                }

                            }
                        } catch (ex: Exception) {
                            logMessage("otherAppsSettingControl 1: ex ${ex.message}")
                        }
                        // Overlay views are shown on the main thread, so the result of the IO
                        // lookup is applied in a child job on Dispatchers.Main.
                        launch(Dispatchers.Main + AppHelper.exceptionHandler) {
                            try {
                                logMessage("otherAppsSettingControl -> called 4 packageFound $packageFound")
                                if (packageFound) {
                                    packageFound = false
                                    selectedApp?.let { windowScreenControl.showForApp(it) }
                                }
                                // The package named in the literal is never recorded, so
                                // lastSettingsPackage keeps its earlier value when that package is
                                // in front.
                                if ("com.applocker.applock.apps.lock.fingerprint.locker" != mFGPackage) {
                                    lastSettingsPackage = mFGPackage
                                }

                                mFGPackage = ""
                            } catch (ex: Exception) {
                                logMessage("otherAppsSettingControl 2: ex ${ex.message}")
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reuses an existing registry but attaches a new RecentAppReceiver on each call. Its listener
     * opens the popup in recent-apps mode only when it is not already open, the recent lock
     * preference is on and no lock delay is set; the home key closes it when it is open.
     */
    fun startRecentAppWatcher() {
        AppLogger.info("RecentAppLock : startWatcherX $recentAppWatcher")
        if (recentAppWatcher == null) {
            recentAppWatcher = RecentAppRegistry(applicationContext)
        }
        recentAppWatcher?.apply {
            receiver = RecentAppReceiver(
                this,
                object : RecentAppListener {
                    override fun onRecentAppPressed() {
                        AppLogger.info("RecentAppLock : onRecentAppPressed $isJalriVioOpen   :isLockDelaySet $isLockDelaySet")
                        // isJalriVioOpen is set before opening, so repeated recent-apps presses
                        // do not reopen the window.
                        if (!isJalriVioOpen &&
                            preferences.getBoolean("recent_lock_enable") && !isLockDelaySet) {
                            AppLogger.info("RecentAppLock : open Window")
                            isJalriVioOpen = true
                            appViewModel.appOpenAdManager?.open(true)
                        }

                    }

                    override fun onHomePressed() {
                        AppLogger.info("RecentAppLock : onHomePressed ")
                        if (isJalriVioOpen && preferences.getBoolean("recent_lock_enable")) {
                            appViewModel.appOpenAdManager?.close("HomePressed", false)
                        }

                    }

                }
            )
        }


        recentAppWatcher?.apply {
            try {
                // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, the system broadcast that accompanies
                // the home and recents keys; a failed registration is logged and the watcher stays
                // assigned.
                receiver?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(
                            it,
                            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                            Context.RECEIVER_EXPORTED
                        )
                    } else {
                        context.registerReceiver(
                            it,
                            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                        )
                    }
                }
            } catch (ex: Exception) {
                AppLogger.info("RecentAppLock : Exception startWatch $ex")
            }
        }


    }

    /**
     * Unregisters the current receiver and drops the registry, so the next start builds a new one;
     * an unregister exception, for example when the receiver was never registered, is only logged.
     */
    fun stopRecentAppWatcher() {
        AppLogger.info("RecentAppLock : stopWatcherX")
        recentAppWatcher?.apply {
            try {
                receiver?.let { context.unregisterReceiver(it) }
            } catch (ex: Exception) {
                AppLogger.info("RecentAppLock : Exception stopWatchX $ex")
            }
        }
        recentAppWatcher = null
    }

    /**
     * Process-wide flags shared between the service, its receivers and the helper coroutines;
     * apart from isRunning and jalriVioCallback they keep their values after the service is
     * destroyed.
     */
    companion object {
        /**
         * While true, front-app changes and the recents key do not open the lock; screen off
         * clears it under the "Until screen off" delay.
         */
        var isLockDelaySet = false
        var isLockDelayActive = false
        var isOverlayPending = false


        var lastLockedPackage = ""

        var isServiceStarted = false
        var isLockScreenVisible = false
        var isRunning = false

        /**
         * Compared with each new front package in foregroundAppReceiver to detect a real app
         * switch; cleared on screen on when the popup was not open.
         */
        var lastForegroundAppPackage = ""
        var isScreenOff = false


        var isJalriVioOpen = false

        /**
         * Starts the poller at once and then every 400 ms, about 2.5 checks a second. The
         * UsageStatsManager cast is safe, so the poller may receive null; any exception is logged
         * and polling stays off until the next call.
         */
        private fun scheduleUsagePoll(service: ForegroundService) {
            try {
                if (service.pollTimer == null) {
                    logMessage("scheduleMethod : called")
                    service.pollTimer = Timer()
                    val broadcastManager = LocalBroadcastManager.getInstance(service.applicationContext)
                    val manager =
                        service.context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
                    service.pollTimer?.schedule(
                        ForegroundAppPoller(
                            service,
                            manager,
                            broadcastManager
                        ), 0L, 400L
                    )
                }
            } catch (ex: Exception) {
                logMessage("scheduleMethod : Exception ${ex.message}")
            }
        }


        private fun logMessage(msg: String) {
            AppLogger.info("ForegroundService : $msg")
        }


        /**
         * Takes a nullable Boolean: only true starts the watcher, and false or null stops it.
         */
        var jalriVioCallback: ((Boolean?) -> Unit)? = null

    }

    /**
     * Nulling the timer lets scheduleUsagePoll create a new one later; clearing
     * foregroundPackageName means a later broadcast cannot act on the package seen before the
     * stop.
     */
    fun stopTimer() {
        logMessage("stopTimer : called")
        pollTimer?.cancel()
        pollTimer = null
        foregroundPackageName = ""
    }


}
