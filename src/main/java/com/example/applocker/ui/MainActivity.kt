/*
 * Hosts the app's navigation screen and decides on every visible return whether to send the user
 * to LockScreenActivity first. onCreate applies the saved language, copies the lock settings from
 * the shared store into fields and handles the launch intent. onResume re-reads those settings,
 * reloads custom apps in the background and then checks a chain of flags before starting the lock
 * screen, through the dashboard's native ad handler when an ad banner is loaded. onStop clears the
 * "appSettings" and "mainLock" flags that the next onResume reads. Separate entry points run a
 * one-time flexible Play update check and show a dialog of actions when the intent carries a
 * notification id.
 */
package com.example.applocker.ui

import adhelpers.OpenLockCallback
import analytics.Analytics
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import callbacks.CancelListener
import callbacks.DisableAppLockListener
import callbacks.DisableNotificationListener
import callbacks.InstallStateListener
import callbacks.OpenApplicationListener
import callbacks.loadCustomApps
import callbacks.shiftPassword
import com.applovin.impl.b00
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.dashboard.Dashboard
import com.example.applocker.ui.fragments.settings.child_settings.Settings
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.utils.AppOpenManager
import com.example.applocker.ui.utils.lockscreen_utils.ForegroundService
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import commands.ServiceCommand
import dependencies.DependencyProvider
import helpers.EntitlementStore
import helpers.sendServiceCommand
import helpers.updateConfiguration
import injection.resolveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.DebugLog
import unnamed.LocaleHelper
import viewmodel.AppSettingsViewModel

class MainActivity : AppCompatActivity(), DependencyProvider {

    /**
     * Resolved through resolveViewModel on the first read of viewModel and then reused by the lazy
     * delegate for the rest of this instance.
     */
    private val viewModelHolder: AppSettingsViewModel by lazy {
        resolveViewModel(this, AppSettingsViewModel::class)
    }
    val viewModel: AppSettingsViewModel
        get() = viewModelHolder

    /**
     * This field and the eleven after it hold a copy of stored lock settings. onCreate fills them,
     * and onResume compares them with the store and refreshes all twelve when any one differs.
     */
    private var lockType = ""
    private var hint = ""
    private var patternStealthMode = false
    private var fingerprintEnabled = false
    private var pinVibration = false
    private var patternVibration = false
    private var randomPin = false
    private var fakeError = false
    private var melveRex = false
    private var selfieIntruder = false
    private var lockLimit = ""
    private var lockDelay = ""
    /**
     * Assigned in onCreate from the view model's state holder, so reading it earlier throws
     * UninitializedPropertyAccessException; handleIntent relies on onCreate having set it first.
     */
    lateinit var tinyDB: EntitlementStore
    private var forgotPassLayout: ConstraintLayout? = null
    /**
     * Set at the start of checkForAppUpdate, so the update check runs at most once per activity
     * instance, even when that attempt throws.
     */
    private var updateChecked = false
    private var notificationDialog: Dialog? = null
    var notificationId: String? = ""
    private var isPaused = false
    /**
     * Starts as a plain Job so onPause and onDestroy can cancel it before the first onResume has
     * replaced it with the loadCustomApps coroutine.
     */
    private var updateJob: Job = Job()
    /**
     * Minimum gap in milliseconds between two handled resumes, measured on the elapsedRealtime
     * clock.
     */
    private var resumeIntervalMs = 500
    private var lastResumeTime = 0L
    private var isFirstResume = true
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Request code passed to startUpdateFlowForResult when a flexible update is started.
     */
    private val updateRequestCode = 12
    /**
     * Package name used by addUninstallProtection for the installer entry and its locked-app
     * lookup.
     */
    private val installerPackage = "com.google.android.packageinstaller"
    /**
     * Bound to the main looper; onPause removes every pending callback and message posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Registered with the update manager in checkForAppUpdate and unregistered in onDestroy.
     */
    private val installStateListener = InstallStateListener(this)
    override fun onSupportNavigateUp(): Boolean {
        // Super is used only when the nav host's controller has nothing to navigate up to.
        return if (findNavController(R.id.nav_host_fragment).navigateUp()) true else super.onSupportNavigateUp()
    }

    /**
     * When the Settings fragment is on screen and the request code equals defaultIndex, the stored
     * "notification" flag is set from the system's notification permission. The switch is changed
     * only when it disagrees with the stored flag, and adminRequested is set before each such
     * programmatic change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The first child of the nav host's fragment manager is taken as the visible destination.
        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)

        if (currentFragment is Settings) {
            if (requestCode == defaultIndex) {
                currentFragment.activity?.let { activityNotNull ->
                    val notificationManager = NotificationManagerCompat.from(activityNotNull)
                    val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
                    if (areNotificationsEnabled) {
                        currentFragment.tinyDB.putBoolean("notification", true)
                        if (currentFragment.binding.notificationSwitch.isChecked != currentFragment.tinyDB.getBoolean("notification")) {
                            currentFragment.adminRequested = true
                            currentFragment.binding.notificationSwitch.isChecked =
                                currentFragment.tinyDB.getBoolean("notification")
                        }
                        // REFRESH is sent only while ForegroundService is already running.
                        if (currentFragment.isServiceRunning(ForegroundService::class.java)) {
                            sendServiceCommand(currentFragment, ServiceCommand.REFRESH)
                        }
                    } else {
                        currentFragment.tinyDB.putBoolean("notification", false)
                        if (currentFragment.binding.notificationSwitch.isChecked != currentFragment.tinyDB.getBoolean("notification")) {
                            currentFragment.adminRequested = true
                            currentFragment.binding.notificationSwitch.isChecked =
                                currentFragment.tinyDB.getBoolean("notification")
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cleared again by the next handled onResume unless that resume is flagged as returning
        // from a permission screen.
        viewModel.stateHolder.backPressed = true
        DebugLog.debug("onBackPressed called main")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DebugLog.debug("mainActivity34434->onConfigurationChanged")
        // Also called on each onResume, so the configuration is reapplied both after system
        // changes and after returns.
        updateConfiguration(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.info("AppLockTag :onCreate")
        val languageCodes = resources.getStringArray(R.array.appLanguageCodes)
        val selectedLanguage = LocaleHelper.getLanguage(this)
        val languageSet = languageCodes.indexOf(selectedLanguage)
        // An index of 0 or a missing code (-1) both fall back to "en". For example, with codes
        // ["en","fr","de"], a saved "de" gives index 2 and keeps "de", while a saved "xx" gives -1
        // and yields "en".
        val lang = if (languageCodes.size > languageSet && languageSet > defaultIndex) {
            languageCodes[languageSet]
        } else {
            "en"
        }
        // The locale is applied before setContentView inflates the layout.
        LocaleHelper.onAttach(this, lang)
        setContentView(R.layout.activity_main)
        // Must precede the reads below and handleIntent, both of which use tinyDB.
        tinyDB = viewModel.stateHolder.entitlementStore
        val extras = intent?.extras
        val actionReq = extras?.getString("actionReq")
        isFirstResume = true

        // The string reads here are asserted non-null, so a null result for lockType, hint,
        // lockLimit or lockDelay throws NullPointerException during onCreate.
        lockType = tinyDB.getString("lockType")!!
        hint = tinyDB.getString("hint")!!
        patternStealthMode = tinyDB.getBoolean("patternStealthMode")
        fingerprintEnabled = tinyDB.getBoolean("fingerprint")
        pinVibration = tinyDB.getBoolean("pinVibration")
        patternVibration = tinyDB.getBoolean("patternVibration")
        randomPin = tinyDB.getBoolean("randomPin")
        fakeError = tinyDB.getBoolean("fakeError")
        melveRex = tinyDB.getBoolean("melveRex")
        selfieIntruder = tinyDB.getBoolean("selfieIntruder")
        lockLimit = tinyDB.getString("lockLimit")!!
        lockDelay = tinyDB.getString("lockDelay")!!

        forgotPassLayout = findViewById(R.id.window_forgot_pass)
        DebugLog.debug("mainActivity->onCreate")
        // The single-branch when acts as an if: with the password flag set but both stored codes
        // empty, shiftPassword runs on the IO dispatcher inside lifecycleScope, so it is cancelled
        // if the activity is destroyed.
        if (tinyDB.getBoolean("isPasswordSet")) {
            DebugLog.debug("MA shiftPassword, 1")
            when {
                tinyDB.getString("pinCode") == "" && tinyDB.getString("patternCode") == "" -> {
                    DebugLog.debug("MA shiftPassword, 2")
                    lifecycleScope.launch(
                        Dispatchers.IO + Analytics.handler,
                        block = shiftPassword(this)
                    )
                }
            }
        }

        // The same handling runs for later intents through onNewIntent.
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.debug("mainActivity->onDestroy")
        // Removes FLAG_SECURE, which each handled onResume adds, then stops background loading and
        // detaches the install listener.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        isPaused = true
        updateJob.cancel()
        appUpdateManager?.unregisterListener(installStateListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        DebugLog.debug("checkIntent -> onNewIntent: ")
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        DebugLog.debug("mainActivity->onPause")
        // Cancels the custom-app load and drops all pending handler posts, so none of that work
        // continues past this pause.
        isPaused = true
        updateJob.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.d("TestRelease", "MainActivity onResume ")
        DebugLog.info("AppLockTag: onResume ${viewModel.stateHolder.isLanguageSelectionChange}")
        // "mainLock" is set true before recreate. recreate leads to onStop, which then consumes
        // the language flag and leaves "mainLock" true. The next instance's onResume therefore
        // skips the lock screen unless isMainLockOpen is set. The rest of this onResume still runs
        // after the recreate call.
        if (viewModel.stateHolder.isLanguageSelectionChange) {
            DebugLog.debug("AppLockTagLanguage Selection recreate: isLanguageSelectionChange")
            tinyDB.putBoolean("mainLock", true)
            recreate()
        }
        updateConfiguration(this)
        DebugLog.debug("mainActivity34434->onResume ${ForegroundService.currentPackage}")
        // Ignore resumes that follow each other within the interval
        val currentTime = SystemClock.elapsedRealtime()
        // The comparison is strict: with the last handled resume at 10,000 ms, a resume at 10,300
        // (gap 300) or at 10,500 (gap 500) is skipped, while one at 10,600 (gap 600) is handled
        // and becomes the new reference.
        if (currentTime - lastResumeTime > resumeIntervalMs) {
            lastResumeTime = currentTime
            // resumedFromPermission is consumed once. On that resume backPressed keeps its value;
            // on any other handled resume it is cleared.
            if (!viewModel.stateHolder.resumedFromPermission) {
                viewModel.stateHolder.backPressed = false
            } else {
                viewModel.stateHolder.resumedFromPermission = false
            }

            isPaused = false
            // The resource list and two new empty lists are handed to loadCustomApps, and the
            // launched job is kept so onPause and onDestroy can cancel it.
            val returnAppObjs = resources.getStringArray(R.array.customAppsList)
            val lockedAppList = arrayListOf<Apps>()
            val lockedAppArray = arrayListOf<String>()
            updateJob = lifecycleScope.launch(
                Dispatchers.IO + Analytics.handler,
                block = loadCustomApps(this, lockedAppList, lockedAppArray, returnAppObjs)
            )
            DebugLog.debug("mainActivity->onResume ${tinyDB.getBoolean("mainLock")}")
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // Everything below, including the lock screen, applies only after first launch has
            // been recorded in the store.
            if (tinyDB.getBoolean("isFirstLaunchAlreadyDone")) {
                // Any single difference triggers a full re-read of all twelve fields; the non-null
                // assertions below throw just as in onCreate.
                if (lockType != tinyDB.getString("lockType") ||
                    hint != tinyDB.getString("hint") ||
                    patternStealthMode != tinyDB.getBoolean("patternStealthMode") ||
                    fingerprintEnabled != tinyDB.getBoolean("fingerprint") ||
                    pinVibration != tinyDB.getBoolean("pinVibration") ||
                    patternVibration != tinyDB.getBoolean("patternVibration") ||
                    randomPin != tinyDB.getBoolean("randomPin") ||
                    fakeError != tinyDB.getBoolean("fakeError") ||
                    melveRex != tinyDB.getBoolean("melveRex") ||
                    selfieIntruder != tinyDB.getBoolean("selfieIntruder") ||
                    lockLimit != tinyDB.getString("lockLimit") ||
                    lockDelay != tinyDB.getString("lockDelay")
                ) {
                    lockType = tinyDB.getString("lockType")!!
                    hint = tinyDB.getString("hint")!!
                    patternStealthMode = tinyDB.getBoolean("patternStealthMode")
                    fingerprintEnabled = tinyDB.getBoolean("fingerprint")
                    pinVibration = tinyDB.getBoolean("pinVibration")
                    patternVibration = tinyDB.getBoolean("patternVibration")
                    randomPin = tinyDB.getBoolean("randomPin")
                    fakeError = tinyDB.getBoolean("fakeError")
                    melveRex = tinyDB.getBoolean("melveRex")
                    selfieIntruder = tinyDB.getBoolean("selfieIntruder")
                    lockLimit = tinyDB.getString("lockLimit")!!
                    lockDelay = tinyDB.getString("lockDelay")!!
                }
                var dashboard: Dashboard? = null
                val extras = intent?.extras
                if (extras != null) {
                    notificationId = extras.getString("notification_id")
                    DebugLog.debug("checkVal3 -> onResume: $notificationId")
                    // The outside-notification marker is recorded only once. The extra is then
                    // removed from the activity's intent, so later resumes no longer see it.
                    if (notificationId == "outside_notification") {
                        if (!viewModel.stateHolder.isOutsideNotification) {
                            viewModel.stateHolder.isOutsideNotification = true
                            getIntent().removeExtra("notification_id")
                        }
                    }
                }
                DebugLog.debug(
                    "OpenLockCheck-> ${ForegroundService.appUnlocked}, ${tinyDB.getBoolean("appSettings")}, ${
                        tinyDB.getBoolean(
                            "mainLock"
                        )
                    }, ${viewModel.stateHolder.isPermissionSettings}"
                )
                // The lock screen opens only if every check below passes: the service has not
                // marked the app unlocked, "appSettings" is false, "mainLock" is false or
                // isMainLockOpen is true, no permission-settings return is pending, and no
                // app-open ad is showing.
                if (!ForegroundService.appUnlocked) {
                    DebugLog.debug("TestLock ->onResume isLockDelaySet")
                    if (!tinyDB.getBoolean(
                            "appSettings"
                        )
                    ) {
                        DebugLog.debug("TestLock ->onResume APP_SETTINGS")
                        if (!tinyDB.getBoolean("mainLock") || viewModel.stateHolder.isMainLockOpen) {
                            DebugLog.debug("TestLock ->onResume IS_MAIN_LOCK_OPEN")
                            // isMainLockOpen is consumed here whether or not the later checks open
                            // the lock screen.
                            viewModel.stateHolder.isMainLockOpen = false
                            if (!viewModel.stateHolder.isPermissionSettings) {
                                DebugLog.debug("TestLock ->onResume isPermissionSettings")
                                if (!AppOpenManager.isAdShowing) {
                                    Log.d("TestRelease", "open Lock Screen 1")
                                    DebugLog.debug("TestLock ->onResume isShowingAd")
                                    val navHostFragment =
                                        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                                    val currentFragment =
                                        navHostFragment?.childFragmentManager?.fragments?.get(0)
                                    if (currentFragment is Dashboard) {
                                        dashboard = currentFragment
                                    }
                                    // Starts LockScreenActivity tagged with appPackage
                                    // "MainActivity". In the ad branch this lambda is only handed
                                    // to nativeAdHandler inside OpenLockCallback, so the start is
                                    // left to that handler.
                                    val removeAdVisibility = {
                                        Log.d("TestRelease", "open Lock Screen 3")
                                        DebugLog.debug("TestLock ->onResume removeAdVisibility openLockScreen")
                                        Log.d("TestRelease", "open Lock Screen 4")
                                        val intent = Intent(this, LockScreenActivity::class.java)
                                        intent.putExtra("appPackage", "MainActivity")
                                        startActivity(intent)
                                    }
                                    // The ad path needs a loaded banner, "removeAds" off and a
                                    // Dashboard on screen with an ad frame. adConstraintLayout and
                                    // adShimmerLayout are then asserted non-null. Any other case
                                    // starts the lock screen directly.
                                    if (viewModel.adBanner != null && !tinyDB.getBoolean("removeAds") && dashboard != null && dashboard.adFrameLayout != null) {
                                        dashboard.adFrameLayout?.let { adFrameLayout ->
                                            DebugLog.debug("mainActivity34434-> function called")
                                            dashboard.appSettingsViewModel.nativeAdHandler(
                                                dashboard.adConstraintLayout!!,
                                                dashboard.adShimmerLayout!!,
                                                adFrameLayout,
                                                dashboard.appSettingsViewModel.adSettings,
                                                OpenLockCallback(removeAdVisibility)
                                            )
                                        }
                                    } else {
                                        DebugLog.debug("TestLock ->onResume normal openLockScreen")
                                        Log.d("TestRelease", "open Lock Screen 2")
                                        Log.d("TestRelease", "open Lock Screen 4")
                                        val intent = Intent(this, LockScreenActivity::class.java)
                                        intent.putExtra("appPackage", "MainActivity")
                                        startActivity(intent)
                                    }
                                }
                            } else {
                                // A pending permission-settings return is consumed here and
                                // suppresses the lock screen for this resume only.
                                viewModel.stateHolder.isPermissionSettings = false
                                DebugLog.debug("permission->MainActivity onResume2 ${viewModel.stateHolder.isPermissionSettings}")
                            }
                        }
                    }
                }
            }
            DebugLog.debug("checkIntent -> onResume: ")
        }
    }

    override fun onStop() {
        super.onStop()
        DebugLog.debug(" AppLockTag:mainActivity->onStop")
        Log.d("TestRelease", "onStop 1")
        // Clearing "appSettings" here lets the next handled resume pass that lock check again.
        tinyDB.putBoolean("appSettings", false)
        forgotPassLayout?.visibility = View.GONE
        // handleIntent builds a fresh dialog on the next matching intent, so the current one is
        // dismissed when the activity stops.
        notificationDialog?.dismiss()
        DebugLog.info("AppLockTag: onStop isLanguageSelectionChange ${viewModel.stateHolder.isLanguageSelectionChange}")
        // After a language change the flag is consumed and "mainLock" stays as onResume set it.
        // Any other stop sets "mainLock" false, so the next handled resume can open the lock
        // screen.
        if (viewModel.stateHolder.isLanguageSelectionChange) {
            viewModel.stateHolder.isLanguageSelectionChange = false
        } else {
            Log.d("TestRelease", "onStop ")
            tinyDB.putBoolean("mainLock", false)
        }
    }

    fun checkForAppUpdate(activity: Activity) {
        if (!updateChecked) {
            updateChecked = true
            try {
                // The update info request is asynchronous. Its success listener starts a flexible
                // update flow with updateRequestCode when one is available and allowed, and
                // otherwise shows the restart dialog if an update is already downloaded.
                // Exceptions thrown while setting this up are only logged.
                appUpdateManager = AppUpdateManagerFactory.create(activity)
                val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
                DebugLog.debug("InApp: Checking for updates appUpdateInfoTask ${appUpdateInfoTask}")
                appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        DebugLog.debug("InApp: Update available")

                        appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            updateRequestCode
                        )
                    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        DebugLog.debug("InApp:  Update downloaded")
                        showUpdateDownloadedDialog(activity)
                    } else {
                        DebugLog.debug("InApp: No Update available")
                    }
                }
                // Registration happens right away, before the success listener has run, and does
                // not depend on whether an update exists.
                appUpdateManager?.registerListener(installStateListener)
            } catch (e: Exception) {
                DebugLog.debug("InApp: Exception $e")
            }
        }

    }

    fun handleIntent(intent: Intent?) {
        // Nothing happens unless the stored "lockInit" string is non-empty and the intent carries
        // extras; the parsed id also overwrites notificationId.
        if (tinyDB.getString("lockInit") != "") {
            if (intent?.extras != null) {
                val data = intent.extras
                val notificationValue = data?.getString("notification_id")
                notificationId = notificationValue
                if (notificationId == "outside_notification") {
                    if (!isFinishing) {
                        // Any previous dialog is dismissed before a new one is built, so at most
                        // one notification dialog is held.
                        notificationDialog?.dismiss()
                        notificationDialog = Dialog(this)
                        notificationDialog?.setContentView(R.layout.dialog_notification_action)
                        notificationDialog?.setTitle("forgot password")
                        notificationDialog?.setCancelable(true)
                        notificationDialog?.window?.setBackgroundDrawable(
                            ColorDrawable(
                                Color.TRANSPARENT
                            )
                        )
                        // These lookups are asserted non-null, so the dialog layout must contain
                        // all four ids or this throws.
                        val disableAppLock: ConstraintLayout =
                            notificationDialog?.findViewById(R.id.disable_app_lock)!!
                        val disableAppLockText: TextView =
                            notificationDialog?.findViewById(R.id.disable_app_lock_text)!!
                        val openApplication: ConstraintLayout =
                            notificationDialog?.findViewById(R.id.open_application)!!
                        val disableNotification: ConstraintLayout =
                            notificationDialog?.findViewById(R.id.disable_notification)!!
                        disableAppLock.setOnClickListener(
                            DisableAppLockListener(
                                this,
                                disableAppLockText
                            )
                        )
                        openApplication.setOnClickListener(OpenApplicationListener(this))
                        disableNotification.setOnClickListener(
                            DisableNotificationListener(
                                this
                            )
                        )
                        // A failure to show the dialog is only logged and leaves
                        // notificationDialog assigned.
                        try {
                            notificationDialog?.show()
                        } catch (e: Exception) {
                            Log.d("tag233", "dialog: ${e.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception while building or showing the dialog falls back to completing the update at
     * once through appUpdateManager.
     */
    fun showUpdateDownloadedDialog(activity: Activity) {
        try {
            if (!activity.isFinishing) {
                val builder =
                    AlertDialog.Builder(activity, R.style.MaterialThemeDialog)
                builder.setTitle("App Updated")
                builder.setMessage("An update has just been downloaded. Please restart to apply changes.")
                builder.setPositiveButton(
                    "RESTART", b00(this, 1)
                )
                builder.setNegativeButton(
                    resources.getString(R.string.cancel),
                    CancelListener()
                )
                val alertDialog = builder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()
                // AlertDialog returns its buttons only after show, so the negative button colour
                // is set after the dialog is displayed.
                val btnNeg =
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                btnNeg.setTextColor(ContextCompat.getColor(activity, R.color.text_grey))
            }
        } catch (e: Exception) {
            appUpdateManager?.completeUpdate()
        }
    }

    companion object {
        /**
         * Serves both as the notification request code checked in onActivityResult and as the
         * lower index bound in the language lookup.
         */
        private const val defaultIndex = 0
        /**
         * Adds the installer package name to lockedAppArray on every call, so repeated calls add
         * duplicate entries. An Apps entry for the installer is added to lockedAppList only when
         * the state holder's getLockedApps lookup for that package returns false. Any exception is
         * logged and whatever was already added stays in the lists.
         */
        fun addUninstallProtection(
            activity: MainActivity,
            lockedAppList: ArrayList<Apps>,
            lockedAppArray: ArrayList<String>
        ) {
            try {
                DebugLog.debug("LockAppsList : add uninstall prevention app list")
                lockedAppArray.add("com.google.android.packageinstaller")
                if (!activity.viewModel.stateHolder.getLockedApps(activity.installerPackage)) {
                    DebugLog.debug("LockAppsList : add uninstall package")
                    lockedAppList.add(
                        Apps(
                            0,
                            activity.installerPackage,
                            "Package Uninstaller",
                            "Recommended",
                            false
                        )
                    )
                }
            } catch (e: Exception) {
                DebugLog.debug("LockAppsList : add uninstall prevention exception ${e}")
            }
        }
    }

}
