/*
 * Hosts the navigation screen and runs the lock and update flows around its lifecycle. onCreate
 * applies the stored language and sizes the drawn status and navigation bar views from system
 * insets. It also starts a password migration when a password is flagged as set but neither stored
 * code exists. onResume is debounced by elapsed time; it reloads app lists on a cancellable IO job
 * and, when the stored flags allow, opens LockScreenActivity. onStop resets those flags so the
 * next resume locks again, unless a language change is pending. checkForUpdate queries Play in-app
 * updates once and hands the result to UpdateAction, which shows an update sheet, starts an
 * immediate flow or offers a restart.
 */
package com.example.applocker.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.intruder.ServiceRestartLambda
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.utility.locale.LocaleHelper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.config.Repository
import timber.log.Timber
import storage.TinyDb
import app.dialogs.setEdgeToEdge
import app.dialogs.applyLocale
import app.dialogs.doOnSystemBarInsets
import app.dialogs.exceptionHandler
import app.dialogs.hasStoragePermissions
import app.dialogs.isDarkMode
import app.dialogs.AppHelper.showView as makeVisible
import app.dialogs.withFragmentActivity
import mainactivity.loadApps
import mainactivity.migratePasswords
import utils.populateAndShowBottomSheetForAppUpdate
import app.viewmodels.MainViewModel
import app.viewmodels.VaultViewModel

class MainActivity : AppCompatActivity() {
    lateinit var navigationBarView: View
    lateinit var statusBarView: View
    /**
     * Set true in onPause and onDestroy, and set false only in the debounced part of onResume.
     */
    var isPaused = false
    /**
     * elapsedRealtime of the last resume that passed the debounce; it starts at 0, so the first
     * resume passes whenever the device has been up longer than resumeThresholdMs.
     */
    var lastResumeTime: Long = 0
    /**
     * Minimum gap in milliseconds between two resumes that both run the full onResume work.
     */
    var resumeThresholdMs = 500
    lateinit var mainConstraint: ConstraintLayout
    var appUpdateManager: AppUpdateManager? = null
    val updateRequestCode = 12
    /**
     * Guards checkForUpdate so the Play query and listener registration happen once per activity
     * instance, even when the check throws.
     */
    var updateChecked = false
    lateinit var tinyDB: TinyDb


    private var navController: NavController? = null
    val mainViewModel : MainViewModel by viewModel()
    private val lockViewModel : VaultViewModel by viewModel()
    private val appViewModel : Repository by inject()



    /**
     * Holds the notification_id extra last read in onResume.
     */
    var notificationId : String?=""
    private var resumeLockEnabled = true

    /**
     * Replaced on each debounced onResume by the app-loading coroutine, and cancelled in onPause
     * and onDestroy so loading stops when the screen leaves the foreground.
     */
    var job: Job = Job()

    /**
     * Used only in onPause, where all of its pending callbacks and messages are dropped.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered in checkForUpdate and removed in onDestroy; it asks the user to restart once a
     * download reports DOWNLOADED.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateCompleteDialog(this)
        }
    }

    /**
     * Skipped while the activity is finishing. The dialog ignores outside touches, and its RESTART
     * button calls completeUpdate to install the downloaded update. If building or showing the
     * dialog throws, the update is completed right away instead.
     */
    fun showUpdateCompleteDialog(activity: Activity) {
        Timber.d("CheckUpdateLog : showDialogForCompleteUpdate ")
        try {
            if (!activity.isFinishing) {
                val title = AlertDialog.Builder(activity, R.style.MaterialThemeDialog)
                    .setTitle("App Updated")
                    .setMessage(
                        "An update has just been downloaded. Please restart to apply changes."
                    )
                    .setPositiveButton(
                        "RESTART",
                        DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                            appUpdateManager?.completeUpdate()
                        })
                    .setNegativeButton(
                        getString(R.string.cancel),
                        DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() })



                val dialog: AlertDialog = title.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // -2 is DialogInterface.BUTTON_NEGATIVE, so this recolours the cancel button; the
                // button only exists after show() has run.
                dialog.getButton(-2)
                    .setTextColor(ContextCompat.getColor(activity, R.color.text_grey))
            }
        } catch (e: Exception) {
            appUpdateManager?.completeUpdate()
        }
    }

    /**
     * Makes both drawn bar views visible unless both already are.
     */
    fun syncBarVisibility() {
        if (statusBarView.getVisibility() == View.VISIBLE &&
            navigationBarView.getVisibility() == View.VISIBLE
        ) {
        } else {
            makeVisible(statusBarView)
            makeVisible(navigationBarView)
        }
    }

    /**
     * Relays the result of request code 0 to MainSettingFragment when it is the first child of the
     * nav host. The stored notification flag follows whether notifications are now enabled, and
     * the switch is changed only when it disagrees with that flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var currentFragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

        val firstChild: Fragment?
        if (currentFragment != null) {
            val childFm = currentFragment.childFragmentManager
            val fragments = childFm.fragments
            firstChild =
                fragments.get(0)
        } else {
            firstChild =
                null
        }

        val childFragment: MainSettingFragment? =
            if (firstChild is MainSettingFragment) firstChild else null

        if (childFragment != null && requestCode == 0) {
            val activity = childFragment.activity
            if (activity != null) {
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    childFragment.tinyDB.putBoolean(
                        "notification", true
                    )
                    if (childFragment.binding?.notificationSwitch?.isChecked == childFragment.tinyDB.getBoolean("notification")
                    ) {
                    } else {
                        // Marks the change as programmatic before setting isChecked, so the
                        // fragment can tell it apart from a user toggle.
                        childFragment.isSwitchChangedProgrammatically = true
                        childFragment.binding?.notificationSwitch?.isChecked =
                            childFragment.tinyDB.getBoolean("notification")
                    }
                    // When ForegroundService is already running, ServiceRestartLambda is run with
                    // the fragment through withFragmentActivity.
                    if (childFragment.isMyServiceRunning(ForegroundService::class.java)) {
                        withFragmentActivity(
                            childFragment, ServiceRestartLambda
                        )
                    }
                } else {
                    // Notifications are off: store false and bring the switch in line with it.
                    childFragment.tinyDB.putBoolean(
                        "notification",
                        false
                    )
                    if (childFragment.binding?.notificationSwitch?.isChecked ==
                        childFragment.tinyDB.getBoolean("notification")
                    ) {
                    } else {
                        childFragment.isSwitchChangedProgrammatically = true
                        childFragment.binding?.notificationSwitch?.isChecked =
                            childFragment.tinyDB.getBoolean("notification")
                    }
                }
            }
        }

    }

    /**
     * onResume clears this flag again unless keepBackPressedState is set, in which case that flag
     * is consumed instead.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mainViewModel.repository.isBackPressed = true
        Timber.d("onBackPressed called main")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("mainActivity34434->onConfigurationChanged")
        applyLocale()
    }

    @Suppress("DEPRECATION")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("AppLockTag :onCreate")
        // Maps the stored language to appLanguageCodes. A code that is not found (index -1) or
        // sits at index 0 falls back to "en"; index 3 yields the fourth code.
        val languageCodes = resources.getStringArray(R.array.appLanguageCodes)
        val languageIndex = languageCodes.indexOf(LocaleHelper.getLanguage(this@MainActivity))
        val targetLangCode =
            if (languageCodes.size > languageIndex && languageIndex > 0) languageCodes[languageIndex] else "en"

        LocaleHelper.onAttach(this, targetLangCode)

        setContentView(R.layout.activity_main)
        mainViewModel
            .repository.getAdRemoteConfig(this)

        navigationBarView = findViewById(R.id.navigationBarView)
        statusBarView = findViewById(R.id.statusBarView)
        mainConstraint = findViewById(R.id.mainConstraint)
        setEdgeToEdge(true)
        // The bottom inset is stored on the repository and a flag is posted; the observer below
        // applies it to the navigation bar view on the main thread.
        mainConstraint.doOnSystemBarInsets { topIn, bottomIn ->
            appViewModel.navBarHeight = bottomIn
            mainViewModel.navBarHeightUpdated.postValue(true)
            Log.d("navBarCheck","value posted $bottomIn :  $topIn")
        }

        // Sizes navigationBarView to the stored bottom inset and then removes itself, so only the
        // first posted update is applied; a 48 px inset gives the view a height of 48.
        mainViewModel.navBarHeightUpdated.observe(this@MainActivity) {


            val nav = navigationBarView
            val bottomInset: Int = appViewModel.navBarHeight
            nav.layoutParams.height = bottomInset
            // Reassigning the same params object makes the view request a new layout, so the
            // changed height takes effect.
            nav.layoutParams = nav.layoutParams
            Log.d("navBarCheck","value received")

            mainViewModel.navBarHeightUpdated.removeObservers(this@MainActivity)
        }


        tinyDB = mainViewModel.repository.tinyDb
        Timber.d("TestLock ->onCreate starts IS_MAIN_LOCK_OPEN ${tinyDB.getBoolean("mainLock")}")

        val intent: Intent? = getIntent()
        val bundle: Bundle? =
            if (intent != null) {
                intent.getExtras()
            } else {
                null as Bundle?
            }
        if (bundle != null) {
            bundle.getString("actionReq")
            // A launch that came from the ForgetPass flow slides in from the left.
            if (bundle.getString("cameFrom").toString() == "ForgetPass") {
                overridePendingTransition(R.anim.slide_in_left, 0)
            }
        }
        resumeLockEnabled = true

        Timber.d("mainActivity->onCreate")

        // The database copy runs only when storage permission is held.
        if (hasStoragePermissions()){
            lockViewModel.copyDbToInternal()
        }

        // A password flagged as set while both pinCode and patternCode are empty triggers
        // migratePasswords on IO, with exceptionHandler catching its failures.
        if (tinyDB.getBoolean("isPasswordSet")) {
            Timber.d("MA shiftPassword, 1")
            if (tinyDB.getString("pinCode"
                    , "") == "" && tinyDB.getString(
                    "patternCode",
                    ""
                ) == ""
            ) {
                Timber.d("MA shiftPassword, 2")
                lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                    migratePasswords(this)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("mainActivity->onDestroy")
        mainViewModel.repository.clearLockInterstitial()
        appUpdateManager?.unregisterListener(installStateUpdatedListener)

        // Removes the screenshot block that onResume adds.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        isPaused = true
        job.cancel()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("mainActivity->onPause")

        // Marks the activity paused and cancels the app-loading job and any queued handler work,
        // so nothing started by the last resume keeps running.
        isPaused = true
        job.cancel()
        mainHandler.removeCallbacksAndMessages(null)

    }

    override fun onResume() {
        super.onResume()

        logMessage("MainActivity onResume")

        logMessage("AppLockTag: onResume ${mainViewModel.repository.isLanguageSelectionChange}")

        // Forces mainLock true before recreate, so the recreated activity does not reopen the lock
        // screen. onStop leaves mainLock untouched in this case and clears the change flag.
        if (mainViewModel.repository.isLanguageSelectionChange) {
            logMessage("AppLockTagLanguage Selection recreate: isLanguageSelectionChange")
            tinyDB.putBoolean("mainLock", true)
            logMessage("walawalawala: 1")
            recreate()
        }
        applyLocale()


        // navController is assigned only in the lock-screen branch below, so on earlier resumes
        // this id is null and the bars are left as they are.
        val currentFragmentId = navController?.currentDestination?.id
        Timber.d("mainActivity34434->onConfigurationChanged" + " " + " currentFragmentId $currentFragmentId")

        if (currentFragmentId != null) {
            // The googleForm and lockInitialization destinations are not made visible here; every
            // other destination shows both bars.
            if (currentFragmentId != R.id.googleForm && currentFragmentId != R.id.lockInitialization) {
                makeVisible(navigationBarView)
                makeVisible(statusBarView)
            }
        }

        logMessage("mainActivity34434->onResume ${ForegroundService.isRunning}")

        // Debounce: the rest runs only when more than resumeThresholdMs has passed since the last
        // accepted resume. With the default 500 ms, resumes at 10,000 and 10,300 ms run it once,
        // while resumes at 10,000 and 10,600 ms run it twice.
        if (SystemClock.elapsedRealtime() - this.lastResumeTime > (this.resumeThresholdMs.toLong())) {

            lastResumeTime = SystemClock.elapsedRealtime()

            // keepBackPressedState preserves isBackPressed across one accepted resume and then
            // resets itself.
            if (!mainViewModel.repository.keepBackPressedState) {
                mainViewModel.repository.isBackPressed = false;
            } else {
                mainViewModel.repository.keepBackPressedState = false;
            }

            isPaused = false

            val customAppsArray = resources.getStringArray(R.array.customAppsList)
            val uninstallPreventionApps = ArrayList<Apps>()
            val uninstallPreventionAppsString = ArrayList<String>()

            // Performing app operations on a coroutine
            job = lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                // The package installer entry is collected first, then both lists and
                // customAppsList go to loadApps on the same IO job.
                addUninstallPreventionApps(uninstallPreventionApps, uninstallPreventionAppsString)
                loadApps(
                    uninstallPreventionApps,
                    uninstallPreventionAppsString,
                    customAppsArray
                )
            }

            logMessage("mainActivity->onResume ${tinyDB.getBoolean("mainLock")}")

            // FLAG_SECURE blocks screenshots and hides the content in recents while the activity
            // is in front.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

            if (tinyDB.getBoolean("isFirstLaunchAlreadyDone")) {
                val intent: Intent? = getIntent()
                val bundle: Bundle? =
                    if (intent != null) {
                        intent.getExtras()
                    } else {
                        null as Bundle?
                    }
                if (bundle != null) {
                    notificationId = bundle.getString("notification_id")
                    logMessage("checkVal3 -> onResume: $notificationId")
                    // The outside notification is handled once per repository state, and its extra
                    // is removed from the intent so a later resume does not read it again.
                    if (notificationId != null && notificationId == "outside_notification" &&
                        !mainViewModel.repository.isOutsideNotificationHandled
                    ) {
                        mainViewModel.repository.isOutsideNotificationHandled = true
                        getIntent().removeExtra("notification_id")
                    }
                }
                // The lock screen opens only when no lock delay is set in ForegroundService,
                // appSettings is false, and either mainLock is false or forceMainLock is set.
                if (!ForegroundService.isLockDelaySet) {
                    logMessage("TestLock ->onResume isLockDelaySet")

                    if (!tinyDB.getBoolean("appSettings")) {
                        logMessage("TestLock ->onResume APP_SETTINGS")

                        if (!tinyDB.getBoolean("mainLock") || mainViewModel.repository.forceMainLock) {
                            logMessage("TestLock ->onResume IS_MAIN_LOCK_OPEN inside" )

                            // forceMainLock is one-shot: it is consumed here whether or not the
                            // lock screen opens.
                            mainViewModel.repository.forceMainLock = false

                            // isPermissionSettings skips one opening of the lock screen and is
                            // then cleared in the else branch.
                            if (!mainViewModel.repository.isPermissionSettings) {
                                logMessage("TestLock ->onResume isPermissionSettings")

                                logMessage("TestRelease open Lock Screen 1")

                                logMessage("TestLock ->onResume isShowingAd")

                                val currentNavFragment =
                                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

                                // First assignment of navController; later resumes use it for the
                                // bar check above.
                                navController = findNavController(R.id.nav_host_fragment)

                                // The first child of the nav host decides whether the dashboard is
                                // showing. Both branches start LockScreenActivity with appPackage
                                // "MainActivity" and differ only in logging.
                                val childFragment: Fragment? = currentNavFragment?.childFragmentManager?.let { fragmentManager ->
                                    val fragments: List<Fragment> = fragmentManager.fragments
                                    fragments[0]
                                }

                                val mFragment: DashboardFragment? =
                                    if (childFragment is DashboardFragment) childFragment
                                    else null

                                Log.d("TestRelease", "nativeAdDashBoard :${mainViewModel.repository.nativeAdDashBoard}")
                                Log.d("TestRelease", "REMOVE_ADS :${tinyDB.getBoolean("removeAds")}")
                                Log.d("TestRelease", "mFragment :$mFragment")

                                if (mainViewModel.repository.nativeAdDashBoard != null && tinyDB.getBoolean("removeAds").not() && mFragment != null) {
                                    Log.d("TestRelease", "open Lock Screen 4")

                                    val intent = Intent(this, LockScreenActivity::class.java)
                                    intent.putExtra("appPackage", "MainActivity")
                                    startActivity(intent);

                                    Log.d("TestRelease", "called form main")
                                } else {
                                    logMessage("TestLock ->onResume normal openLockScreen")
                                    Log.d("TestRelease", "open Lock Screen 4")

                                    val intent = Intent(this, LockScreenActivity::class.java)
                                    intent.putExtra("appPackage", "MainActivity")
                                    startActivity(intent)
                                }
                            } else {
                                mainViewModel.repository.isPermissionSettings = false
                                logMessage("permission->MainActivity onResume2 ${mainViewModel.repository.isPermissionSettings }")
                            }
                        }
                    }
                }
            }

            logMessage("checkIntent -> onResume: ")
        }

    }

    override fun onStop() {
        Timber.d(" AppLockTag:mainActivity->onStop")
        // appSettings is always cleared, and mainLock is cleared unless a language change is
        // pending, so the next onResume locks again; repository.onStop runs before super.onStop.
        if (mainViewModel.repository.isLanguageSelectionChange) {
            tinyDB.putBoolean("appSettings", false)
            mainViewModel.repository.isLanguageSelectionChange = false
        } else {
            tinyDB.putBoolean("appSettings", false)
            tinyDB.putBoolean("mainLock", false)
        }
        mainViewModel.repository.onStop()
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Lets the nav graph handle Up first and falls back to the default behaviour.
        return findNavController(R.id.nav_host_fragment).navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Paints the drawn bar views with the given resources and makes the real system bars
     * transparent over them. In dark mode, or when called from settings, the light-status-bar flag
     * is removed so status icons turn light. In light mode on API 26+, the flags are fullscreen
     * and hide-navigation layout plus light status and light navigation bars.
     */
    fun applyBarColors(statusBarColorRes: Int, navBarColorRes: Int, isFromSettings: Boolean) {
        val transparentColor = Color.parseColor("#00000000")
        navigationBarView.setBackgroundResource(navBarColorRes)
        statusBarView.setBackgroundResource(statusBarColorRes)
        var flags = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

            if (isDarkMode()) {
                flags = flags or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags = flags or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        } else {
            // Below API 26 the light navigation bar flag is never added, and LAYOUT_STABLE is
            // included.
            flags = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (getWindow() != null) {
            if (isDarkMode() || (isFromSettings)) {
                window.decorView.systemUiVisibility = flags and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.statusBarColor = Color.TRANSPARENT;
                window.navigationBarColor = transparentColor;

            } else {
                window.decorView.systemUiVisibility = flags;
                window.statusBarColor = Color.TRANSPARENT;
                window.navigationBarColor = transparentColor
            }
        }

    }

    /**
     * Creates the update manager and reads the updateType from appUpdateData, using 1 when it is
     * absent. It passes the Play update info to UpdateAction and registers the install listener in
     * the same pass. Exceptions are only logged.
     */
    fun checkForUpdate(activity: Activity) {
        Timber.d("CheckUpdateLog : checkUpdate called" + " ")
        if (updateChecked) {
            return
        }
        Timber.d("CheckUpdateLog : checkUpdate 0 ")
        updateChecked = true
        try {
            appUpdateManager = AppUpdateManagerFactory.create(activity)
            val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

            val inAppUpdateType = appViewModel.appUpdateData?.updateType ?: 1
            Timber.d("CheckUpdateLog : inAppUpdateType  $inAppUpdateType")


            appUpdateInfoTask?.addOnSuccessListener(
                UpdateAction(
                    inAppUpdateType,this, activity
                )
            )


            appUpdateManager?.registerListener(installStateUpdatedListener)
        } catch (e: Exception) {
            Timber.d("InApp: Exception $e")
        }
    }

    /**
     * Always adds the package installer name to the string list, and adds an Apps entry for it
     * only when the DAO reports it as not locked. A DAO failure is only logged, and the name
     * already added stays in the list.
     */
    fun addUninstallPreventionApps(
        arrayList: ArrayList<Apps>,
        arrayList2: ArrayList<String>
    ) {
        try {
            Timber.d("LockAppsList : add uninstall prevention app list")
            val uninstallPreventionApps =
                "com.google.android.packageinstaller"
            arrayList2.add(uninstallPreventionApps)
            if (!mainViewModel.repository.dao
                    .isAppLocked(uninstallPreventionApps)
            ) {
                Timber.d("LockAppsList : add uninstall package")
                arrayList.add(
                    Apps(
                        0,
                        uninstallPreventionApps,
                        "Package Uninstaller",
                        "Recommended",
                        false
                    )
                )
            }
        } catch (e: Exception) {
            Timber.d("LockAppsList : add uninstall prevention exception ${e.message}")
        }
    }

    companion object {
        /**
         * Prefixes every message with a shared tag for filtering.
         */
        private fun logMessage(str: String) {
            Timber.d("MainActivityLog : $str")
        }
    }
}

/**
 * Success callback for the Play update-info task.
 */
class UpdateAction(
    private val inAppUpdateType: Int,
    private val mainActivity: MainActivity,
    private val activity: Activity,
) : (AppUpdateInfo) -> Unit {
    override fun invoke(type: AppUpdateInfo) {
        // updateAvailability 2 is UPDATE_AVAILABLE. With inAppUpdateType 1 and a flexible update
        // allowed, the update sheet is shown; with 2 and an immediate update allowed, the
        // immediate flow starts.
        if (type.updateAvailability() == 2 && type.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            && inAppUpdateType == 1
        ) {
            mainActivity.populateAndShowBottomSheetForAppUpdate(
                mainActivity.mainViewModel.repository.appUpdateData,
                LocaleHelper.getLanguage(mainActivity),
                AppUpdateAction(mainActivity, activity, type)
            )
        } else if (type.updateAvailability() == 2 && type.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            && inAppUpdateType == 2
        ) {

            try {
                // Type argument 1 is AppUpdateType.IMMEDIATE; the result returns to
                // onActivityResult under updateRequestCode 12, which its request code 0 check
                // passes over.
                mainActivity.appUpdateManager?.startUpdateFlowForResult(
                    type,
                    1,
                    activity,
                    mainActivity.updateRequestCode
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        } else if (type.installStatus() == 11) {
            mainActivity.showUpdateCompleteDialog(activity)
        } else Timber.d("InApp: No Update available")
    }
}
