/*
 * Runs the app locker's home screen: a pager of tabs with a tab strip, a premium button, a service
 * status area and one banner or native ad slot. The lifecycle callbacks drive the flow. onCreate
 * registers back handling and may send the user to lock setup or the consent form. onResume
 * restarts the lock service and walks the user through auto-start permission, and onViewCreated
 * observes the ad configuration to pick a loading strategy. Loaded ads are cached on the shared
 * repository so a recreated fragment reuses them. A countdown timer, paused in onPause and resumed
 * with its remaining time, flags when the current ad may be refreshed, and small forwarding
 * members at the end expose the binding and ad calls to helper lambdas built with this fragment.
 */
package com.example.applocker.ui.fragments.dashboard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ads.model.DashboardAds
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayoutMediator
import app.ads.AdsHelper
import autostart.AutoStartHelper
import app.intruder.BaseFunctionsFragment
import app.ads.config.Repository
import app.dashboard.ShowNativeAdAction as BannerFailedAction
import app.dashboard.BackPressLambda as ExitAppAction
import app.dashboard.NativeAdLoadedLambda as NativeAdShownAction
import app.dashboard.NativeAdLoadLambda as NativeFallbackAction
import app.dashboard.RatingDialogLambda2
import app.dashboard.BannerAdLoader as StrategyOneAdsLoader
import app.dashboard.DashboardBannerAdAction as StrategyZeroAdsLoader
import app.dashboard.DashboardBannerLambda
import app.dashboard.TabSetupLambda
import androidx.viewpager2.widget.ViewPager2
import com.example.applocker.ui.fragments.dashboard.ConsentCallback as ConsentResultListener
import com.example.applocker.ui.fragments.dashboard.AdFailedCallback as NativeLoadFailedAction
import app.ui.binding.MainMotionBinding
import helpers.KoinHelper
import storage.TinyDb
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.android.ext.android.inject
import app.dialogs.AppHelper
import app.dialogs.ignoreMessage
import app.dialogs.isNetworkConnected
import app.dialogs.showAutostartDialog
import app.dialogs.withFragmentActivity

class DashboardFragment : BaseFunctionsFragment() {
    val repository: Repository by inject()
    /**
     * Cleared when onCreate navigates away to lock initialization, so the ad configuration
     * observer in onViewCreated loads nothing; set true otherwise.
     */
    var requestDashboardAds = true
    /**
     * Set when the user accepts the auto-start dialog and is sent to a settings activity; the next
     * onResume sees it and calls confirmAutoStart instead of prompting again.
     */
    var isAutoStartPending = false
    val autoStartHelper = AutoStartHelper()
    /**
     * Set by onResume when permissions were completed on a device without vendor auto-start
     * support, and cleared on a later onResume pass through the lock-setup branch.
     */
    var isManualPermission = false
    var isStartupChecked = false
    var isScreenReady = false
    /**
     * Which ad the refresh timer tracks: -1 means none and makes startAdTimer return at once, 1 is
     * the native ad (set once one loads) and 2 is the banner.
     */
    var adSequenceState = -1
    var isBannerLoading = false
    var isNativeLoading = false
    var isRefreshRequested: Boolean = false
    /**
     * Length in milliseconds of the next refresh countdown; strategy 2 overwrites it from the
     * remote config, and onResume overwrites it with the saved remaining time.
     */
    var adRefreshDelayMs = 30L
    /**
     * Remaining milliseconds of the running countdown, written on every tick; a non-zero value on
     * resume means a countdown was interrupted and is restarted for that remainder.
     */
    var resumeMillis = 0L
    var adTimer: CountDownTimer? = null
    lateinit var binding: MainMotionBinding
    var isNativeRequested = false
    var isBannerRequested = false
    /**
     * When true, loadOrShowNative skips the request and goes straight to its fallback callback.
     */
    var isNativeBlocked = false
    var pendingDialog: Dialog? = null
    var dashboardAds: DashboardAds? = null
    /**
     * Main-thread handler; onDestroy removes every pending message from it.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * Logs the screen view and installs back handling tied to this fragment's lifecycle. Once the
     * host activity is available, it decides whether lock initialization or the consent form must
     * come first. Any exception is swallowed, so a failure here leaves the fragment shown without
     * those steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            AppLogger.d("checkAppShow onCreate")
            AppHelper.logMarketEvent("M_home_screen_shown", "M_home_screen_shown")
            AppHelper.logP01MarketEvent("Home_screen_show_99", "Home_screen_show_99")


            // Registered with this fragment as lifecycle owner, so the callback is active only
            // while the fragment is at least started and is removed when it is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppLogger.d("onBackPressed called")
                    val dashboardIndex = DEFAULT_INDEX
                    activity?.let {
                        try {

                            // The first child fragment of the nav host is taken as the destination
                            // currently shown.
                            val fragmentNow = activity?.supportFragmentManager
                                ?.findFragmentById(R.id.nav_host_fragment)
                                ?.childFragmentManager?.fragments?.get(0)

                            // Keeps the text before the first brace of the fragment's toString,
                            // which for androidx fragments starts with the simple class name, e.g.
                            // "DashboardFragment".
                            val nowString = fragmentNow.toString().split("{")
                                .toTypedArray()[0]
                            // A one-shot flag set elsewhere: if it is up, this press is consumed
                            // by clearing it and none of the branches below runs.
                            if (KoinHelper.isBackHandled) {
                                KoinHelper.isBackHandled = false
                            } else {
                                // A search fragment added under the tag loadSearch comes first.
                                // The press marks fragmentBackPressed so the next onResume skips
                                // its permission bookkeeping, and the stack is popped only if
                                // search is the current destination.
                                val searchFragment =
                                    activity?.supportFragmentManager?.findFragmentByTag("loadSearch") as? SearchFragment
                                if (searchFragment != null) {
                                    viewModel.repository.fragmentBackPressed = true
                                    val navController = searchFragment.findNavController()
                                    val destination = navController.currentDestination
                                    if (destination?.id == R.id.searchFragment) {
                                        navController.popBackStack()
                                    }
                                } else if (binding.sViewpager.currentItem == dashboardIndex) {
                                    AppLogger.d("checkDashboardExit, 1")
                                    // Rated users and anyone offline exit directly, while an
                                    // online user who has not rated is first offered the rating
                                    // dialog through showRatingOrExit. If another fragment sits on
                                    // top, the whole task is finished.
                                    if (nowString == "DashboardFragment") {
                                        if (tinyDb.getBoolean("isRatingSet")) {
                                            withFragmentActivity(ExitAppAction(this@DashboardFragment))
                                        } else if (it.isNetworkConnected()) {
                                            showRatingOrExit()
                                        } else {
                                            withFragmentActivity(ExitAppAction(this@DashboardFragment))
                                        }
                                    } else {
                                        it.finishAffinity()
                                    }
                                } else {
                                    // On any other tab, back returns to the first tab with
                                    // animation instead of exiting.
                                    AppLogger.d("checkDashboardExit, 3, currentItem" + binding.sViewpager.currentItem)
                                    binding.sViewpager.setCurrentItem(0, true)
                                }
                            }

                            // Runs apart from the branches above, even when the one-shot flag was
                            // consumed, and pops the activity's own back stack whenever search is
                            // on top.
                            if (nowString == "SearchFragment") {
                                viewModel.repository.fragmentBackPressed = true
                                it.supportFragmentManager.popBackStack()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })


            // The lock-setup check applies only after the first launch, when no lock is
            // initialized and neither an ad load nor the all-files dialog is pending.
            withFragmentActivity { mAct ->
                if (tinyDb.getString("lockInit", "") == "" && !viewModel.repository.isAdLoadPending
                    && tinyDb.getBoolean("isFirstLaunchAlreadyDone") && !viewModel.repository.isAllFilesDialogShowing
                ) {
                    AppLogger.d("checkAppShow onCreate")
                    val repositoryState = viewModel.repository
                    // The questionnaire is due once it is unanswered and its scheduled time has passed
                    val isQuestionnaireDue = if (!repositoryState.tinyDb.getBoolean("isQuestionnaire")) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // A missing timeToShowQuestionnaire defaults to the current time, so an
                        // unset schedule counts as due immediately.
                        repositoryState.tinyDb.preferences.getLong(
                            "timeToShowQuestionnaire",
                            currentTimeMillis
                        ) <= System.currentTimeMillis()
                    } else {
                        false
                    }
                    if (isQuestionnaireDue && !viewModel.repository.tinyDb.getBoolean("isQuestionnaire")) {
                        // Stops the ad observer from loading dashboard ads, since the user is
                        // being sent to lock initialization.
                        requestDashboardAds = false
                        AppLogger.d("checkAppShow onCreate")
                        findNavController().navigate(R.id.action_dashboard_to_lockInitialization, null)
                    } else {
                        requestDashboardAds = true
                    }
                }

                // The consent form is requested only once permissions are set, the device is
                // online and no consent is stored; the listener receives the result bound to this
                // fragment.
                if (!tinyDb.getBoolean("consent") && mAct.isNetworkConnected() && tinyDb.getBoolean("isPermissionSet")) {
                    AppHelper.showGdprConsent(
                        mAct,
                        viewModel.repository.consentInformation,
                        ConsentResultListener(this@DashboardFragment)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        AppLogger.i("AppLockTag : onCreateView")
        // Done before inflation, so the layout below is created after the locale callback has run
        // on the host activity.
        withFragmentActivity(LocaleAttachCallback())

        // Initialize View Bindings
        binding = MainMotionBinding.inflate(inflater, container, false)
        // binding is lateinit, so a member that reads it before this point throws
        // UninitializedPropertyAccessException; the back handler from onCreate only reads it
        // later, when a press arrives.
        return binding.root
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {
        super.onResume()
        AppLogger.d("checkCallbacksLifecycle -> onResume")

        AppLogger.d("DashboardAdExperiment -> millis until finish " + resumeMillis)

        // Example: the fragment was paused with 12000 ms left, so the timer restarts for 12000 ms
        // on the same ad sequence instead of the full configured delay.
        if (resumeMillis != 0L) {
            adRefreshDelayMs = resumeMillis
            startAdTimer(adSequenceState)
        }

        withFragmentActivity { mainActivity ->
            AppLogger.i("navBarCheck : activity let")

            try {
                if (tinyDb.getBoolean("mainLock")) {
                    // Checked once per repository lifetime and only while the main lock is on; the
                    // flag is set before the call, so a check that throws is not retried on later
                    // resumes.
                    if (!viewModel.repository.isUpdateChecked) {
                        viewModel.repository.isUpdateChecked = true
                        (requireActivity() as? MainActivity)?.checkForUpdate(mainActivity)
                    }
                }
            } catch (e: Exception) {
                AppLogger.d("Update exception: $e")
            }

        }

        activity?.let {

            try {

                refreshPremiumState()

                AppLogger.d("checkCallbacks -> one")

                // The first launch only writes default preferences; the service and auto-start
                // steps below still run in the same pass.
                if (!tinyDb.getBoolean("isFirstLaunchAlreadyDone")) {
                    tinyDb.putBoolean("isFirstLaunchAlreadyDone", true)
                    tinyDb.putBoolean("bootComplete", true)
                    tinyDb.putBoolean("notification", true)
                    AppLogger.d("checkCallbacks -> two")

                } else if (tinyDb.getString("lockInit", "") == "" && tinyDb.getBoolean("isPermissionSet")) {
                    AppLogger.d("checkCallbacks -> isManualPermission $isManualPermission")
                    AppLogger.d("checkCallbacks -> fragmentBackPressed " + viewModel.repository.fragmentBackPressed)
                    AppLogger.d("checkCallbacks -> isAllFilesDialogShowing " + viewModel.repository.isAllFilesDialogShowing)
                    // When permissions are set but no lock exists yet, a pending back-press or
                    // all-files flag is consumed here; otherwise a pending isManualPermission is
                    // cleared.
                    if (!viewModel.repository.fragmentBackPressed && !viewModel.repository.isAllFilesDialogShowing) {
                        if (!isManualPermission) {
                            AppLogger.d("checkCallbacks -> isManualPermission inside")
                        } else {
                            isManualPermission = false
                        }
                    } else {
                        viewModel.repository.fragmentBackPressed = false
                    }
                }

                // Restarts the lock service only when locking is on, both usage-access and overlay
                // permissions are granted and the service is not already running.
                if (tinyDb.getBoolean("appLockStatus") && hasUsageStatsPermission(it) && Settings.canDrawOverlays(it)
                    && !isServiceRunning(ForegroundService::class.java)
                ) {
                    startLockService()
                }

                AppLogger.d("permission granted dashboard onResume-> 1")
                // On devices with a vendor auto-start screen, once both permissions are granted
                // and auto-start is not yet recorded, a pending visit is confirmed or the user is
                // prompted for one.
                if (autoStartHelper.isAutoStartAvailable()) {
                    if (hasUsageStatsPermission(it) && Settings.canDrawOverlays(it) && !tinyDb.getBoolean(
                            "autoStart")) {
                        if (isAutoStartPending) {
                            confirmAutoStart()
                        } else {
                            // First pass: records that permissions are set, starts the service and
                            // notifies the activity, then shows the auto-start dialog unless the
                            // helper already holds one.
                            tinyDb.putBoolean("newPackageLock", true)
                            tinyDb.putBoolean("isPermissionSet", true)
                            startLockService()
                            onActivityReady(it)

                            if (autoStartHelper.dialog == null) {
                                autoStartHelper.showPermissionDialog(it) {
                                    isAutoStartPending = true
                                    // Runs when the user accepts the dialog. It marks the visit
                                    // pending, then opens a settings activity chosen by the
                                    // lowercased manufacturer string. For a manufacturer not
                                    // listed, nothing opens but the pending flag is still set.
                                    when (Build.MANUFACTURER.lowercase()) {
                                        "letv" -> {
                                            try {
                                                // Each branch of this shape checks that its package
                                                // is installed, writes autoLock and launches the
                                                // named component; exceptions are printed and the
                                                // flow goes on.
                                                if (AutoStartHelper.isPackageInstalled(
                                                        it, "com.letv.android.letvsafe")) {
                                                    try {
                                                        tinyDb.putBoolean("autoLock", true)
                                                        AutoStartHelper.launchComponent(
                                                            it, "com.letv.android.letvsafe",
                                                            "com.letv.android.letvsafe.AutobootManageActivity"
                                                        )
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        "honor" -> {
                                            try {
                                                if (AutoStartHelper.isPackageInstalled(
                                                        it, "com.huawei.systemmanager")) {
                                                    try {
                                                        tinyDb.putBoolean("autoLock", true)
                                                        AutoStartHelper.launchComponent(
                                                            it, "com.huawei.systemmanager",
                                                            "com.huawei.systemmanager.optimize.process.ProtectActivity"
                                                        )
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        "oppo" -> {
                                            try {
                                                // Either package qualifies, and then three
                                                // components are tried in turn, each only if the
                                                // previous launch threw.
                                                if (AutoStartHelper.isPackageInstalled(
                                                        it, "com.coloros.safecenter")
                                                    || AutoStartHelper.isPackageInstalled(it, "com.oppo.safe")
                                                ) {
                                                    try {
                                                        tinyDb.putBoolean("autoLock", true)
                                                        AutoStartHelper.launchComponent(
                                                            it, "com.coloros.safecenter",
                                                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                                                        )
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                        try {
                                                            tinyDb.putBoolean("autoLock", true)
                                                            AutoStartHelper.launchComponent(
                                                                it, "com.oppo.safe",
                                                                "com.oppo.safe.permission.startup.StartupAppListActivity"
                                                            )
                                                        } catch (e1: Exception) {
                                                            e1.printStackTrace()
                                                            try {
                                                                tinyDb.putBoolean("autoLock", true)
                                                                AutoStartHelper.launchComponent(
                                                                    it,
                                                                    "com.coloros.safecenter",
                                                                    "com.coloros.safecenter.startupapp.StartupAppListActivity"
                                                                )
                                                            } catch (e2: Exception) {
                                                                e2.printStackTrace()
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        "vivo" -> {
                                            try {
                                                // No install check here: three components are tried
                                                // in order. If all three launches throw, auto-start
                                                // and permissions are recorded as set so the prompt
                                                // stops appearing.
                                                val intent = Intent()
                                                intent.component =
                                                    ComponentName(
                                                        "com.iqoo.secure",
                                                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                                                    )
                                                it.startActivity(intent)
                                            } catch (e: Exception) {
                                                try {
                                                    val intent = Intent()
                                                    intent.component =
                                                        ComponentName(
                                                            "com.vivo.permissionmanager",
                                                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                                                        )
                                                    it.startActivity(intent)
                                                } catch (e1: Exception) {
                                                    try {
                                                        val intent = Intent()
                                                        intent.setClassName(
                                                            "com.iqoo.secure",
                                                            "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                                                        )
                                                        it.startActivity(intent)
                                                    } catch (e2: Exception) {
                                                        tinyDb.putBoolean("autoStart", true)
                                                        tinyDb.putBoolean("isPermissionSet", true)
                                                    }
                                                }
                                            }
                                        }

                                        "nokia" -> {
                                            try {
                                                if (AutoStartHelper.isPackageInstalled(
                                                        it, "com.evenwell.powersaving.g3")) {
                                                    try {
                                                        tinyDb.putBoolean("autoLock", true)
                                                        AutoStartHelper.launchComponent(
                                                            it,
                                                            "com.evenwell.powersaving.g3",
                                                            "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"
                                                        )
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            } catch (_: Exception) {
                                            }
                                        }

                                        "xiaomi" -> {
                                            try {
                                                if (AutoStartHelper.isPackageInstalled(
                                                        it, "com.miui.securitycenter")) {
                                                    try {
                                                        tinyDb.putBoolean("autoLock", true)
                                                        AutoStartHelper.launchComponent(
                                                            it, "com.miui.securitycenter",
                                                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                                                        )
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        "asus" -> {
                                            try {
                                                if (AutoStartHelper.isPackageInstalled(
                                                        it, "com.asus.mobilemanager")) {
                                                    try {
                                                        tinyDb.putBoolean("autoLock", true)
                                                        AutoStartHelper.launchComponent(
                                                            it, "com.asus.mobilemanager",
                                                            "com.asus.mobilemanager.powersaver.PowerSaverSettings"
                                                        )
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            } catch (_: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                } else {
                    // On devices without a vendor auto-start screen, no dialog is shown: once both
                    // permissions are granted, auto-start is recorded as done and the permission
                    // check runs.
                    if (hasUsageStatsPermission(it) && Settings.canDrawOverlays(it
                        ) && !tinyDb.getBoolean("autoStart")
                    ) {
                        // Marks that permissions were completed on this path, so a later onResume
                        // clears it in the lock-setup branch.
                        isManualPermission = true
                        tinyDb.putBoolean("newPackageLock", true)
                        tinyDb.putBoolean("autoStart", true)
                        AppLogger.d("checkCallbacks -> permission place " + viewModel.repository.fragmentBackPressed)
                        showPermissionsIfNeeded(false, it)

                    }

                }

            } catch (e: UnsupportedOperationException) {
                AppLogger.d("dashboard-onResume -> " + e.message)
            } catch (e: NullPointerException) {
                AppLogger.d("dashboard-onResume -> " + e.message)
            } catch (e: Exception) {
                AppLogger.d("dashboard-onResume -> " + e)
            }
        }

        // Reset on every resume, whichever branch ran above.
        viewModel.repository.isExperimentActive = false
    }

    /**
     * Sets up the pager, subscribes to the ad configuration, colors the system bars and binds tab
     * titles and icons from the view model state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("checkCallbacksLifecycle -> onViewCreated")
        arguments?.getString("argKey")
        arguments?.getBoolean("delayInitialization")
        arguments?.clear()  // Clear only after reading all values

        // Sets the pager adapter and wires the buttons before anything below attaches to the pager.
        withFragmentActivity { act -> lifecycleScope.launch { OnViewCreatedCoroutine(this@DashboardFragment, act).run() } }

        lifecycleScope.launch {

            activity?.let { mainActivity ->

                repository.adConfigLiveDataSecondary.observe(viewLifecycleOwner) { adConfig ->
                    AppLogger.d("DashboardBanner -> observe  called   requestDashboardAds = " + requestDashboardAds)
                    // A null config or a showAd of null or false counts as ads off, as does being
                    // offline.
                    if (!mainActivity.isNetworkConnected() || adConfig?.showAd != true) {
                        return@observe
                    }
                    if (requestDashboardAds) {
                        dashboardAds = viewModel.repository.adConfigExperiment.dashboardAds
                        // Strategies 0 and 1 hand off to their loader lambdas, and 2 uses
                        // ad_sequence to load the native ad (0) or the banner (anything else). Any
                        // other strategy, or a null config, loads nothing.
                        when (dashboardAds?.strategy) {

                            0 -> {
                                withFragmentActivity(StrategyZeroAdsLoader(this@DashboardFragment))
                            }

                            1 -> {
                                withFragmentActivity(StrategyOneAdsLoader(this@DashboardFragment))
                            }

                            2 -> {
                                if (dashboardAds?.ad_sequence == 0) {
                                    // refresh_time is in seconds: 20 becomes 20000 ms, and a null
                                    // anywhere along the chain gives 10000 ms.
                                    adRefreshDelayMs =
                                        dashboardAds?.refresh?.native_refresh?.refresh_time?.toLong()
                                            ?.times(1000) ?: 10000L
                                    AppLogger.d("DashboardAdsCheck -> handleAdsequence1")
                                    AppLogger.d("DashboardAdExperiment : Ad sequence " + dashboardAds?.ad_sequence)
                                    // The shown action receives the native ad once it is
                                    // available; the fallback action runs when the native path is
                                    // blocked or fails.
                                    context?.let { context ->
                                        loadOrShowNative(
                                            context.resources.getString(R.string.dashboard_native_1),
                                            NativeAdShownAction(this@DashboardFragment),
                                            NativeFallbackAction(this@DashboardFragment, context)
                                        )
                                    }
                                } else {
                                    adRefreshDelayMs =
                                        dashboardAds?.refresh?.banner_refresh?.refresh_time?.toLong()
                                            ?.times(1000) ?: 10000L
                                    // BannerFailedAction runs when the banner is skipped or fails
                                    // to load.
                                    context?.let { context ->
                                        showBanner(
                                            context.resources.getString(R.string.dashboard_banner_id_4),
                                            BannerFailedAction(this@DashboardFragment, context)
                                        )
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }


        withFragmentActivity { myActivity ->

            val mainActivity = myActivity as? MainActivity
            // Both bars take the header background color, and both bar views are then made
            // visible.
            mainActivity?.applyBarColors(
                R.color.Bg_Header_Bg,
                R.color.Bg_Header_Bg, false)
            mainActivity?.statusBarView?.let {
                AppHelper.showView(it)
            }

            mainActivity?.navigationBarView?.let {
                AppHelper.showView(it)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Each emitted state builds a mediator that labels tabs by position, so tabTitles
                // and iconRes need an entry for every pager position.
                viewModel.state.collect { state ->
                    val titles = state.tabTitles
                    val icons = state.iconRes
                    TabLayoutMediator(binding.tblayout, binding.sViewpager) { tab, position ->
                        tab.text = titles[position]
                        tab.icon =
                            ContextCompat.getDrawable(myActivity, icons[position])
                    }.attach()
                }
            }

            if (activity != null) {
                // A locked app moves the pager to the locked tab (MoveTabObserver).
                viewModel.tabMoved.observe(viewLifecycleOwner) { moved ->
                    MoveTabObserver(this@DashboardFragment).invoke(moved)
                }
            }
        }


    }


    /**
     * Dismisses any pending dialog, drops queued handler work and turns the banner off, then
     * releases the cached banner. The all-files flag and the AdView cleanup sit outside the try,
     * so they run even if the steps before them throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            pendingDialog?.dismiss()
            handler.removeCallbacksAndMessages(null)
            viewModel.repository.isBannerEnabled = false
        } catch (e: java.lang.Exception) {
            AppLogger.d("DashboardFragment, onDestroy")
        }
        viewModel.repository.isAllFilesDialogShowing = false

        // destroy releases the AdView's resources, and nulling the field makes the cache check in
        // showBanner fail, so a later dashboard instance requests a fresh banner.
        viewModel.repository.adViewPrimary?.destroy()
        viewModel.repository.adViewPrimary = null
        AppLogger.d("lifecycle-onDestroy")
        AppLogger.d("checkCallbacks -> onDestroy")
    }

    override fun onPause() {
        super.onPause()
        AppLogger.d("checkCallbacksLifecycle -> onPause")
        // Cancels the countdown; resumeMillis keeps the last tick so onResume can continue from
        // there.
        stopAdTimer()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.d("checkCallbacksLifecycle -> onStop")
        // Clears isSetPassIntShown each time the screen stops, once permissions are set.
        if (tinyDb.getBoolean("isPermissionSet"))
            tinyDb.putBoolean("isSetPassIntShown", false)
    }

    // Shortens long names to eight characters followed by an ellipsis
    fun shortenName(name: String): String {
        var result = name
        // Only names longer than ten characters are cut: "Calculator" (10) stays as it is, while
        // "Calculators" (11) becomes "Calculat…".
        if (result.length > 10) {
            result = result.substring(0, 8) + "\u2026"
        }
        return result
    }

    /**
     * Clears the pending flag before showing the dialog, so a later onResume does not show it
     * again; the dialog's listener is bound to this fragment, and failures are only logged.
     */
    fun confirmAutoStart() {
        try {
            withFragmentActivity { mAlive ->
                isAutoStartPending = false
                mAlive.showAutostartDialog(true, AutoStartSwitchListener(this@DashboardFragment))
            }
        } catch (e: Exception) {
            AppLogger.d("confirmAutoStart", "confirmAutoStart exception $e")
        }
    }

    /**
     * Offers the rating dialog when shouldShowRating allows it, posted to the view so it runs
     * after the current back-press handling; otherwise it exits. If the view is already gone,
     * nothing is posted and nothing runs.
     */
    fun showRatingOrExit() {
        if (canShowDialog()) {
            view?.post { withFragmentActivity(RatingDialogLambda2(this, true)) }
        } else {
            withFragmentActivity(ExitAppAction(this))
        }
    }

    /**
     * With removeAds set, hides the premium button, posts true to adShown, drops the cached
     * interstitials and tertiary native ad, and tears down the banner. The primary native ad stays
     * cached but its view is hidden. Without removeAds, only the premium button is shown.
     */
    fun refreshPremiumState() {
        AppLogger.d("Check native calling 00")
        if (tinyDb.getBoolean("removeAds")) {
            AppLogger.d("Check native calling 11")
            AppHelper.hideView(binding.premiumBtn)
            viewModel.adShown.postValue(true)
            viewModel.repository.interstitialAdPrimary = null
            viewModel.repository.nativeAdTertiary = null
            viewModel.repository.interstitialAdSecondary = null
            viewModel.repository.interstitialAdTertiary = null
            viewModel.repository.interstitialAdQuaternary = null
            viewModel.repository.adViewPrimary?.destroy()
            binding.bannerContainer.removeAllViews()
            AppHelper.hideView(binding.bannerRl)
            AppHelper.hideView(binding.nativeLay.adMobNativeView)
            viewModel.repository.adViewPrimary = null
        } else {
            //show premium button
            AppLogger.d("Check native calling 2")
            binding.premiumBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only with a host activity, and exceptions are logged. The enable-service button stays
     * visible until app lock is on. The keep-running row then appears if do_not_kill_app is set,
     * or if the device has vendor auto-start support and auto-start was confirmed.
     */
    fun enableServiceLayout() {
        try {
            withFragmentActivity {
            if (tinyDb.getBoolean("isPermissionSet")) {
                AppLogger.d("enableServiceLayout: applock status ${tinyDb.getBoolean("appLockStatus")}  ")
                binding.enableService.isSelected = true
                if (tinyDb.getBoolean("appLockStatus")) {
                    AppHelper.hideView(binding.enableService)
                    if (tinyDb.getBoolean("do_not_kill_app")) {
                        AppHelper.showView(binding.llKeepRunning)
                    } else {
                        if (autoStartHelper.isAutoStartAvailable())
                            if (tinyDb.getBoolean("autoStart")) {
                                AppHelper.showView(binding.llKeepRunning)
                            } else {
                                AppHelper.hideView(binding.llKeepRunning)
                            }
                        else
                            AppHelper.hideView(binding.llKeepRunning)
                    }
                } else {
                    binding.enableService.visibility = View.VISIBLE
                }
            }

            // The red dot shows while a first selfie exists that has not yet been viewed.
            if (tinyDb.getBoolean("isFirstSelfieTaken") && !tinyDb.getBoolean("isSelfieSeen"))
                binding.redDot.visibility = View.VISIBLE
            else
                binding.redDot.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            AppLogger.d("enableServiceLayout exception: $e")
        }
    }

    /**
     * Shows the dashboard banner through the cache: a cached AdView is attached again, otherwise
     * one request is started. callback is the fallback, run when the banner is skipped or fails.
     */
    fun showBanner(adId: String, callback: () -> Unit) {
        AppLogger.d("DashboardBanner -> addView ${viewModel}.dashBannerAd  isBannerRequest = $isBannerLoading ")
        // Once isBannerRequested is set, the banner path is dropped: the fallback runs at once and
        // the loading flag is cleared.
        if (isBannerRequested) {
            callback()
            isBannerLoading = false
            return
        }

        // Load the banner only when none is cached and no request is running, to prevent duplicate loads
        if (viewModel.repository.adViewPrimary == null && !isBannerLoading) {
            AppLogger.d("DashboardBanner -> addView is null")
            AppLogger.d("DashboardAdExperiment : loadBanner strategy ${dashboardAds?.strategy}  adId:$adId")
            // Set before the request, so a second call during loading reaches the else branch,
            // which does nothing while no view is cached.
            isBannerLoading = true

            // Success callback for when banner ad is loaded successfully
            val successCallback = {
                AppLogger.d("DashboardAdExperiment : showBanner strategy ${dashboardAds?.strategy}")
                AppHelper.showView(binding.bannerRl)
            }

            // Failure callback for when banner ad fails to load
            val failureCallback = {
                callback()
                AppLogger.d("DashboardAdExperiment : banner failed strategy ${dashboardAds?.strategy}")
            }

            AppLogger.d("DashboardBanner -> request banner")
            // DashboardBannerLambda performs the load with the host activity and calls one of the
            // two callbacks.
            withFragmentActivity(DashboardBannerLambda(this, adId, successCallback, failureCallback))
        } else {
            AppLogger.d("DashboardBanner -> 1")
            withFragmentActivity {
                val binding = binding
                if (viewModel.repository.adViewPrimary != null) {
                    AppLogger.d("DashboardAdExperiment -> banner already loaded strategy ${dashboardAds?.strategy}")
                    // An Android view can have only one parent, so the cached AdView is detached
                    // from its previous container before it is added here.
                    if (viewModel.repository.adViewPrimary?.parent != null) {
                        (viewModel.repository.adViewPrimary?.parent as? ViewGroup)?.removeView(viewModel.repository.adViewPrimary)
                    }
                    binding.bannerContainer.removeAllViews()
                    binding.bannerContainer.addView(viewModel.repository.adViewPrimary)
                    AppHelper.showView(binding.bannerRl)
                }
            }
        }
    }

    fun onTabSelected(position: Int) {
        // Show the banner on the current tab only when ads are enabled for that tab
        if (position == binding.sViewpager.currentItem && position == 1) {
            if (AdsHelper.interstitialEnabled && !tinyDb.getBoolean("removeAds")) {
                AppHelper.showView(binding.bannerRl)
            } else {
                AppHelper.hideView(binding.bannerRl)
            }
        } else if (position == binding.sViewpager.currentItem && position == 0) {
            if (AdsHelper.adsEnabled && !tinyDb.getBoolean("removeAds")) {
                AppHelper.showView(binding.bannerRl)
            } else {
                AppHelper.hideView(binding.bannerRl)
            }
        }
    }


    /**
     * Native counterpart of showBanner. With no cached ad and no load running, it requests one
     * unless native is blocked; with a cached ad, it shows and fills the native view. While a load
     * runs and nothing is cached, the call does nothing.
     */
    fun loadOrShowNative(
        adId: String,
        callback: (NativeAd?) -> Unit,
        aCallback: () -> Unit
    ) {
        if (viewModel.repository.nativeAdPrimary == null && !isNativeLoading) {
            if (isNativeBlocked) {
                aCallback()
                isNativeLoading = false
                return
            }
            AppLogger.d("DashboardAdExperiment : load Native strategy ${dashboardAds?.strategy} adId = $adId")
            isNativeLoading = true
            // On load: caches the ad, clears the loading flag, runs callback and sets sequence 1,
            // so startAdTimer tracks native refresh.
            val onLoaded: (NativeAd?) -> Unit = { nativeAd ->
                viewModel.repository.nativeAdPrimary = nativeAd
                isNativeLoading = false
                callback(nativeAd)
                adSequenceState = 1
                AppLogger.d("DashboardAdExperiment : Native Loaded strategy ${dashboardAds?.strategy}")

                AppLogger.d("DashboardAdsCheck -> onAdLoaded")
            }

            // On failure: clears the loading flag and passes adId and the fallback to
            // NativeLoadFailedAction.
            val onFailed: () -> Unit = {
                isNativeLoading = false
                withFragmentActivity(NativeLoadFailedAction(this, adId, aCallback))
            }

            loadNativeAd(
                adId, onNativeLoaded = onLoaded, onLoadFailed = onFailed
            )
        } else {
            viewModel.repository.nativeAdPrimary?.let { nativeAd ->
                AppHelper.showView(binding.nativeLay.adMobNativeView)
                AdsHelper.populateNativeAdView(nativeAd, binding.nativeLay.adMobNativeView, false)
            }
        }
    }

    /**
     * Loads through AdsHelper behind a shimmer placeholder, or shows the cached ad if one already
     * exists.
     */
    fun loadNativeAd(
        adId: String, onNativeLoaded: (NativeAd?) -> Unit, onLoadFailed: () -> Unit
    ) {
        if (viewModel.repository.nativeAdPrimary == null) {
            AppLogger.d("DashboardAdsCheck -> loadNativeAd")
            AppHelper.showView(binding.nativeShimmer)
            binding.nativeShimmer.startShimmer()

            activity?.let {
                AdsHelper.loadNativeAds(
                    it,
                    "dashboardNativeAd  $adId",
                    adId,
                    tinyDb.getBoolean("removeAds"),
                    { nativeAdArray ->
                        viewModel.repository.nativeAdPrimary = nativeAdArray[0]
                        if (binding.bannerRl.visibility == View.VISIBLE) {
                            AppHelper.hideView(binding.bannerRl)
                        }
                        binding.nativeShimmer.stopShimmer()
                        AppHelper.hideView(binding.nativeShimmer)
                        AppHelper.showView(binding.nativeLay.adMobNativeView)
                        activity?.let { loadedActivity ->
                            ignoreMessage(loadedActivity, "dashboardNativeAd Loaded")
                            viewModel.repository.nativeAdPrimary?.let { nativeAd ->
                                AdsHelper.populateNativeAdView(nativeAd, binding.nativeLay.root, false)
                            }

                            // onNativeLoaded is called only if an activity is still attached when
                            // the result arrives.
                            onNativeLoaded(viewModel.repository.nativeAdPrimary)
                        }
                    },
                    {
                        binding.nativeShimmer.stopShimmer()
                        AppHelper.hideView(binding.nativeShimmer)
                        onLoadFailed()
                    },
                    {
                        AppHelper.hideView(binding.nativeShimmer)
                        binding.nativeShimmer.stopShimmer()
                        onLoadFailed()
                    }
                )
            }
        } else {
            AppLogger.d("DashboardAdsCheck -> alreadyLoadedNative,shown")
            binding.nativeShimmer.stopShimmer()
            AppHelper.hideView(binding.nativeShimmer)
            AppHelper.showView(binding.nativeLay.adMobNativeView)
            viewModel.repository.nativeAdPrimary?.let { nativeAd ->
                AdsHelper.populateNativeAdView(nativeAd, binding.nativeLay.root, true)
            }
        }
    }

    /**
     * Starts the refresh countdown for an ad sequence. It is skipped for -1, when the context
     * reports no network, or when the config sets to_refresh to false for that sequence; a null
     * config or flag still lets it start.
     */
    fun startAdTimer(adSequence: Int) {

        if (adSequence == -1) return

        // A null context gives null here, not false, so the timer still starts.
        if (context?.isNetworkConnected() == false) return

        // Only restart the timer when refreshing is enabled for the current ad type
        if (adSequence == 2) {
            if (dashboardAds?.refresh?.banner_refresh?.to_refresh == false) return
        } else if (adSequence == 1) {
            if (dashboardAds?.refresh?.native_refresh?.to_refresh == false) return
        }

        withFragmentActivity {


            // Cancels any running countdown, so only one timer exists at a time.
            adTimer?.cancel()

            // Ticks once per second for adRefreshDelayMs milliseconds.
            adTimer = object : CountDownTimer(adRefreshDelayMs, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 75000 ms left gives 15 seconds and 1 minute, logged as 01:15.
                    val seconds = millisUntilFinished / 1000 % 60
                    val minutes = millisUntilFinished / (1000 * 60) % 60
                    resumeMillis = millisUntilFinished
                    AppLogger.d("DashboardAds-> ${String.format("%02d:%02d", minutes, seconds)}  refreshRequested${isRefreshRequested}   isBannerRequested${isBannerRequested}")
                }

                override fun onFinish() {
                    AppLogger.d("DashboardAdExperiment : startAdTimer onFinish isRefreshRequested ${isRefreshRequested}   isBannerRequested${isBannerRequested}  adSequenceState${adSequenceState}")
                    // A refresh already requested or a banner request in progress leaves the state
                    // unchanged. Otherwise the refresh is flagged and adSequenceState records
                    // which ad it is for.
                    if (isRefreshRequested || isBannerRequested) return
                    isRefreshRequested = true
                    adSequenceState = adSequence
                }
            }.start()
            AppLogger.d("DashboardAdExperiment -> startAdTimer")
        }
    }

    fun stopAdTimer() {
        AppLogger.d("DashboardAds -> stopAdTimer")
        // resumeMillis is not touched here, so the remaining time survives the cancel.
        adTimer?.cancel()
        adTimer = null
    }

    // Names the dashboard's pages, click lambdas and ad callbacks use.
    val appStateLazy = lazy { viewModel.repository }
    /**
     * Reads tinyDb from the base class on every access.
     */
    val prefs: TinyDb get() = tinyDb
    var lastClickTime = 0L
    val clickIntervalMs = 1000L
    var backPressed = false
    var ratingDialog: Dialog? = null
    var tabSelectedBefore = false
    var adLoaded = false
    var adShown = false
    var nativeAdFailed = false
    var nativeAdPosition = -1
    var nativeAdState = -1
    var pendingAdType = -1
    var isNativeAdRequested = false
    var isNativeAdLoaded = false

    fun tabTitle(title: String): String = title

    /** Re-evaluates the banner for each page the pager settles on. */
    fun initPager() {
        binding.sViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = onTabSelected(position)
        })
    }

    /**
     * ViewPager2 applies the default smooth scroll when currentItem is set this way.
     */
    fun selectTab(position: Int) { binding.sViewpager.currentItem = position }
    fun mainBinding(): MainMotionBinding = binding
    fun refreshPage(position: Int) = onTabSelected(position)
    fun refreshData() = refreshPremiumState()
    /**
     * Both wrappers behave exactly like showBanner.
     */
    fun loadBanner(adId: String, callback: () -> Unit) = showBanner(adId, callback)
    fun showBannerAd(adId: String, callback: () -> Unit) = showBanner(adId, callback)
    fun reloadAd(adSequence: Int) = startAdTimer(adSequence)
    /**
     * Hides the native view only; no new ad is requested.
     */
    fun refreshNativeAd() = AppHelper.hideView(binding.nativeLay.adMobNativeView)

    /**
     * Ends the shimmer and hides the native view after a failed native load; a cached ad, if any,
     * stays in the repository.
     */
    fun handleNativeFailure() {
        binding.nativeShimmer.stopShimmer()
        AppHelper.hideView(binding.nativeShimmer)
        refreshNativeAd()
    }

    /**
     * Delegates to shouldShowRating from the base class.
     */
    fun canShowDialog(): Boolean = shouldShowRating()
    /**
     * Forwards to checkPermissions from the base class.
     */
    fun showPermissionsIfNeeded(isPermissionSet: Boolean, activity: android.app.Activity) = checkPermissions(isPermissionSet, activity)

    companion object {
        // Pager index the back handler treats as home; a back press on any other tab returns to
        // it.
        const val DEFAULT_INDEX = 0
    }
}
