/*
 * Hosts the main app-lock screen: a four-page ViewPager2 joined to a TabLayout, a Google Play
 * Billing connection, a native-ad/premium area, a search button, an enable-service button and a
 * custom back-press handler. Most decisions read flags from preferences() and from the base
 * fragment's viewModel, whose myAd.fragmentBackPressed acts as a one-shot flag: code that opens
 * another screen sets it, and the next onResume clears it instead of navigating to lock
 * initialization. onCreateView must run first because every later step reaches views through the
 * nullable binding. In onViewCreated the tab setup is posted until after the adapter is set, and
 * setupTabLayout attaches the mediator before it adds the selection listeners.
 */
package com.example.applocker.ui.fragments.dashboard

import adapters.DashboardPagerAdapter
import ads.AdManager
import analytics.Analytics
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import billing.BillingWrapper
import billing.ConnectResponse
import billing.ConnectionListener
import billing.PurchaseListener
import billing.PurchaseResponse
import callbacks.AdConfigObserver
import callbacks.AutoStartCallback
import callbacks.AutoStartCancelListener
import callbacks.AutoStartConfirmListener
import callbacks.ConnectCallback
import callbacks.ExitRunnable
import callbacks.ObserverWrapper
import callbacks.PurchasedCallback
import callbacks.RatingAction
import com.android.billingclient.api.BillingClient
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentDashboardBinding
import com.example.applocker.ui.MainActivity
import com.example.applocker.ui.utils.lockscreen_utils.ForegroundService
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugLog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.LocaleHelper
import utils.AutoStartHelper
import utils.BackPressFlags
import utils.ConfigObserver
import utils.canShowRating
import utils.requestPermissions
import utils.setOnSingleClickListener
import utils.setStatusBarColor
import utils.withActivity
import viewmodel.AppSettingsViewModel

class Dashboard : BaseFragment() {
    private var isPendingPermissionCheck = false
    /**
     * When true, onResume shows the auto-start confirmation dialog instead of requesting auto
     * start; showAutoStartDialog sets it back to false before building the dialog.
     */
    private var isDialogPending = false
    /**
     * Set in onResume's branch for devices where AutoStartHelper does not require auto start,
     * right after the auto-start permission request. The next onResume that reaches the
     * lock-initialization branch clears it and skips the navigation, so coming back from that
     * request does not open lock initialization.
     */
    private var isManualPermission = false

    /**
     * Public flag; onStop sets it to false.
     */
    var isScreenResumed = false


    /**
     * Its dialog field is checked in onResume so that a second helper dialog is not shown while
     * one exists.
     */
    private val permissionHelper = AutoStartHelper()
    private var alertDialog: AlertDialog? = null
    private var adManager: AdManager? = null
    private var binding: FragmentDashboardBinding? = null


    private lateinit var billingWrapper: BillingWrapper
    /**
     * Any callbacks still queued on this handler are removed in onDestroy.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    private var adFrameLayout: FrameLayout? = null
    private var adShimmerContainer: ConstraintLayout? = null
    private var adShimmerLayout: ShimmerFrameLayout? = null
    private var searchQuery = ""
    /**
     * Koin's sharedViewModel scopes this to the host activity, so values written here are the same
     * instance other fragments of that activity see.
     */
    private val dashboardViewModel: AppSettingsViewModel by sharedViewModel()


    companion object {

        // Runs when BackPressFlags.isBackHandled was set by another screen. It clears the flag
        // first so the following back press takes the normal path, then resets one LiveData by
        // pager page. Page 0 sets shouldRefreshOnResume to false; any other page sets
        // showFilterDialog to false. A null binding makes the comparison null == 0, which is
        // false, so it also takes the showFilterDialog branch.
        private fun handleBackPress(dashboard: Dashboard) {
            BackPressFlags.isBackHandled = false
            val isTabSelection = dashboard.binding?.sViewpager?.currentItem == 0
            if (isTabSelection) {
                dashboard.dashboardViewModel.shouldRefreshOnResume.value = false

            } else {
                dashboard.dashboardViewModel.showFilterDialog.value = false
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from the analytics call is caught and dropped, so fragment creation goes
        // on without it.
        try {
            Analytics.logEvent("Main_screen_shown", "shown")
        } catch (e: Exception) {

        }
    }

    override fun onStop() {
        super.onStop()
        DebugLog.log("checkCallbacks -> onStop")
        // The isSetPassIntShown preference is reset to false only once isPermissionSet has been
        // stored as true.
        if (preferences().getBoolean("isPermissionSet")) {
            preferences().putBoolean("isSetPassIntShown", false)

        }
        isScreenResumed = false

    }

    override fun onPause() {
        super.onPause()
        DebugLog.log("IS_FIRST_SELFIE_TAKEN  onPause")
        DebugLog.log("mainActivity34434->onPause Dashboard")
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log("IS_FIRST_SELFIE_TAKEN  onResume")
        DebugLog.log("checkCallbacks -> onResume5555")
        DebugLog.info("AppLockTag : onResume")

        // The update check runs once per MainActivity instance: only when mainLock is on and
        // isFirstResume is still true, which is flipped to false before checkForAppUpdate is
        // called. Exceptions are only logged.
        withActivity { activity ->
            try {
                if (preferences().getBoolean("mainLock")) {
                    if ((requireActivity() as? MainActivity)?.isFirstResume == true) {
                        (requireActivity() as? MainActivity)?.isFirstResume = false
                        (requireActivity() as? MainActivity)?.checkForAppUpdate(activity)
                    }
                }
            } catch (e: Exception) {
                DebugLog.log("Update exception: ${e.message}")
            }
        }

        DebugLog.log("checkAD -> IS_MAIN_LOCK_OPEN:" + preferences().getBoolean("mainLock"))
        // Ads are configured only when mainLock is on and removeAds is off. observeForever is not
        // tied to this fragment's lifecycle, and each qualifying resume registers another
        // ConfigObserver, which receives the LiveData itself together with the AdConfigObserver.
        if (preferences().getBoolean("mainLock") && !preferences().getBoolean("removeAds")) {
            DebugLog.log("checkAD -> Dashboard onResume4444555: ")
            val liveData = viewModel.myAd.configData
            val observer = AdConfigObserver(this)
            liveData.observeForever(ConfigObserver(liveData, observer))
        }

        // The whole permission and service flow below is skipped when the fragment has no
        // activity, and its three catch blocks only log the message.
        activity?.let { activity ->
            try {
                updateAdLayout()
                setupTabLayoutBadge()

                // First launch ever: the done marker is stored first, bootComplete and
                // notification are switched on, and on Android 13 (TIRAMISU, API 33) and later
                // POST_NOTIFICATIONS is requested with NotificationPermissionCallback. The else-if
                // below runs only on later launches, when lockInit is stored as an empty string
                // and isPermissionSet is true.
                if (!preferences().getBoolean("isFirstLaunchAlreadyDone")) {
                    preferences().putBoolean(
                        "isFirstLaunchAlreadyDone",
                        true
                    )
                    preferences().putBoolean("bootComplete", true)
                    preferences().putBoolean("notification", true)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        withActivity { activity ->
                            activity.requestPermissions(
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                NotificationPermissionCallback(this@Dashboard)
                            )
                        }
                    }

                    activity.setStatusBarColor(
                        R.color.app_main_background_color,
                        activity
                    )

                } else if (preferences().getString("lockInit") == ""
                    && preferences().getBoolean("isPermissionSet")
                ) {
                    DebugLog.log("checkCallbacks -> isManualPermission $isManualPermission")
                    DebugLog.log("checkCallbacks -> fragmentBackPressed " + viewModel.myAd.fragmentBackPressed)

                    // Consumes the one-shot flag set by the premium button, the enable-service
                    // button or the back handler, so returning from those screens does not send
                    // the user to lock initialization.
                    if (viewModel.myAd.fragmentBackPressed) {
                        viewModel.myAd.fragmentBackPressed = false

                    } else {

                        if (!isManualPermission) {
                            DebugLog.log("checkCallbacks -> isManualPermission inside")

                            findNavController()
                                .navigate(R.id.action_dashboard_to_lockInitialization, null)
                        } else {
                            isManualPermission = false
                        }
                    }


                }

                // Starts ForegroundService again when app lock is on, the overlay is ready, the
                // system allows drawing overlays and the service is not already running.
                if (preferences().getBoolean("appLockStatus") && activity.isOverlayReady()
                    && Settings.canDrawOverlays(activity)
                    && !isServiceRunning(ForegroundService::class.java)
                ) {
                    DebugLog.info("AppStarServiceCheck :from Dashboard")
                    startForegroundService()
                }

                DebugLog.log("permission granted dashboard onResume-> 1")
                // Both auto-start branches need the overlay ready, overlay drawing allowed and the
                // autoStart preference still false. Only the non-required branch stores autoStart
                // as true here.
                if (permissionHelper.isAutoStartRequired()) {

                    if (activity.isOverlayReady() &&
                        Settings.canDrawOverlays(activity) &&
                        !preferences().getBoolean(
                            "autoStart"
                        )
                    ) {

                        if (isDialogPending) {
                            showAutoStartDialog(activity)
                        } else {
                            // The newPackageLock preference is set and the service started before
                            // auto start is requested. The helper dialog then gets an
                            // AutoStartCallback holding this fragment and the activity.
                            preferences().putBoolean("newPackageLock", true)
                            startForegroundService()
                            requestAutoStart(activity)

                            if (permissionHelper.dialog == null) {
                                permissionHelper.show(
                                    activity,
                                    AutoStartCallback(
                                        this@Dashboard,
                                        activity
                                    )
                                )

                            }
                        }
                    }
                } else if (activity.isOverlayReady() &&
                    Settings.canDrawOverlays(activity) && !preferences().getBoolean(
                        "autoStart"
                    )
                ) {
                    // Marks this as a manual request so the next resume does not jump to lock
                    // initialization, and stores autoStart as true so this branch is not entered
                    // again.
                    isManualPermission = true
                    preferences().putBoolean("newPackageLock", true)
                    preferences().putBoolean("autoStart", true)
                    DebugLog.log("checkCallbacks -> permission place " + viewModel.myAd.fragmentBackPressed)
                    requestAutoStartPermission(activity)

                }
            } catch (e: UnsupportedOperationException) {
                DebugLog.log("dashboard-onResume -> ${e.message}")
            } catch (e: NullPointerException) {
                DebugLog.log("dashboard-onResume -> ${e.message}")
            } catch (e: Exception) {
                DebugLog.log("dashboard-onResume -> ${e.message}")
            }
        }

        // Runs at the end of each resume, including when the activity is null or an exception was
        // caught above.
        viewModel.myAd.shouldShowAd = false

    }


    /**
     * The dialog cannot be cancelled, so it closes only through Yes or No. Both listeners receive
     * this fragment and the value 0.
     */
    private fun showAutoStartDialog(activity: FragmentActivity) {
        isDialogPending = false
        val materialAlertDialog = MaterialAlertDialogBuilder(activity)
        materialAlertDialog.setTitle(activity.resources.getString(R.string.confirm))
            .setMessage(getString(R.string.auto_start_confirmation_message))
            .setCancelable(false)
            .setPositiveButton(
                activity.getString(R.string.yes),
                AutoStartConfirmListener(this, 0)
            )
            .setNegativeButton(
                activity.getString(R.string.no),
                AutoStartCancelListener(this, 0)
            ).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DebugLog.info("AppLockTag : onCreateView")

        // The locale is applied with "en" before inflation, so the inflated strings follow that
        // locale.
        withActivity {
            LocaleHelper.onAttach(it, "en")
        }

        // The binding stays nullable; every later use goes through binding?, so calls made without
        // a view do nothing.
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        DebugLog.log("mCheckView 2 null")
        DebugLog.log("IS_FIRST_SELFIE_TAKEN  onCreateView")
        DebugLog.log("checkCallbacks -> onCreateView")
        return binding?.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.log("checkCallbacks -> onViewCreated")

        withActivity { activity ->

            DebugLog.log("CheckFPS dashboard: outside")
            // App fetching runs in a Main-dispatcher coroutine with the analytics exception
            // handler, but only while isNewFpsTaken is not set. It returns early when
            // Analytics.isValidContext rejects this fragment.
            if (!preferences().getBoolean("isNewFpsTaken")) {
                lifecycleScope.launch(Dispatchers.Main + Analytics.exceptionHandler) {
                    DebugLog.log("CheckFPS dashboard: inside")

                    if (!Analytics.isValidContext(this@Dashboard)) return@launch

                    this@Dashboard.fetchApps(this@Dashboard)
                }
            }

            // These three views are kept in fields because updateAdLayout and onDestroy pass them
            // to viewModel.loadAd. The shimmer views are unwrapped with !!, so they must be found
            // whenever the frame is found.
            adFrameLayout = view.findViewById(R.id.banner_native_ad_frame_layout)
            adShimmerContainer = view.findViewById(R.id.shimmer_container)
            adShimmerLayout = view.findViewById(R.id.adShimmer)

            // A failure to load or start the crown animation is ignored.
            try {
                val startAnimation: Animation =
                    AnimationUtils.loadAnimation(activity, R.anim.shake4)
                binding?.imgCrown?.startAnimation(startAnimation)
            } catch (ignored: Exception) {
            }

            binding?.sViewpager?.adapter = DashboardPagerAdapter(this)

            // With four pages and a limit of 4 on each side, every page stays created once the
            // pager has laid out.
            binding?.sViewpager?.offscreenPageLimit = 4

            DebugLog.log("setupTabLayout -> 1 ${viewModel.myAd.goInSelfieDetection}")
            // Posting delays tab setup until the view's message queue runs, after the adapter
            // assignment above.
            getView()?.post { setupTabLayout() }

            // Callback chain: purchases go BillingClient to PurchaseListener to PurchaseResponse
            // to PurchasedCallback(this). The connection result goes ConnectionListener to
            // ConnectResponse to ConnectCallback(this). The client is stored on the wrapper before
            // startConnection because the connection listener receives that same wrapper.
            val onConnectedCallback = ConnectCallback(this)
            val onPurchased = PurchasedCallback(this)
            val wrapper = BillingWrapper()
            val connectResponse = ConnectResponse(onConnectedCallback)
            val responseHandler = PurchaseResponse(onPurchased)

            // Initialize BillingClient with callbacks
            wrapper.billingClient = BillingClient.newBuilder(activity)
                .setListener(PurchaseListener(responseHandler, wrapper))
                .enablePendingPurchases()
                .build()
            wrapper.billingClient.startConnection(ConnectionListener(wrapper, connectResponse))
            billingWrapper = wrapper

            updateAdLayout()
            DebugLog.log("IS_FIRST_SELFIE_TAKEN  onViewCreated")

            binding?.searchBtn?.setOnClickListener {
                DebugLog.info("AppLockTag : Search Btn Clicked Dashboard")

                navigateToSearch()

            }

            updateEnableServiceButton()

            // Acts only while the overlay is not ready. It sets the pending check and the one-shot
            // back flag so the resume after the permission screen skips lock initialization, and
            // it hides the button. It then fills PermissionConst with "package:" plus the package
            // name and request code 101 before calling requestForDisplayPopupPermissions. The
            // button is hidden even when that request throws.
            binding?.enableService?.setOnSingleClickListener {
                withActivity { activity ->
                    if (activity.isOverlayReady().not()) {
                        isPendingPermissionCheck = true
                        viewModel.myAd.fragmentBackPressed = true
                        try {
                            DebugLog.log("permission granted dashboard setEnableServiceButton-> 1")
                            binding?.enableService?.visibility = View.GONE
                            PermissionConst.URI = "package:${activity.packageName}"
                            PermissionConst.REQUEST_CODE = 101
                            requestForDisplayPopupPermissions(
                                activity,
                                R.string.permission_for_app_lock_title,
                                R.string.permission_for_app_lock_message,
                                R.mipmap.app_icon
                            )

                        } catch (e: Exception) {
                            binding?.enableService?.visibility = View.GONE
                        }
                    }
                }

            }

            // Sets the one-shot back flag and the static TryPremiumActivity.source before logging
            // the event and starting the premium activity.
            binding?.premiumBtn?.setOnClickListener {
                viewModel.myAd.fragmentBackPressed = true

                TryPremiumActivity.source = "Dashbaord_upper_Icon"
                Analytics.logEvent(
                    "premium_screen_shown",
                    "dshbrd_pw_shown",
                    "source" to "Dashbaord_upper_Icon"
                )
                withActivity {

                    FirebaseEvents.appNavigation(
                        it,
                        AppNavigation.FROM_DASHBOARD_PREMIUM
                    )

                    startActivity(Intent(it, TryPremiumActivity::class.java))
                }
            }
        }

        // Without an activity, the tab-navigation observer and the back-press callback are not
        // registered.
        val myActivity = this.activity ?: return
        // When true, selectSelfieMainTab is posted 800 ms later and the value is reset to false so
        // the switch happens once per request.
        viewModel.oneTimeTabNavigation.observe(viewLifecycleOwner, ObserverWrapper {
            DebugLog.log("MoveTab, Observer")
            if (it) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ selectSelfieMainTab() }, 800)
                viewModel.oneTimeTabNavigation.value = false
            }
        })
        // Registered with viewLifecycleOwner, so the callback is removed when this fragment's view
        // is destroyed.
        myActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    try {

                        DebugLog.log("onBackPressed called")

                        // Takes the first child of the nav host. If there are no children, get(0)
                        // throws, and the outer catch swallows the whole back press.
                        val currentFragment = activity
                            ?.supportFragmentManager
                            ?.findFragmentById(R.id.nav_host_fragment)
                            ?.childFragmentManager
                            ?.fragments?.get(0)

                        // The name is the fragment's toString up to the first "{". For example,
                        // "Dashboard{1a2b3c}" gives "Dashboard", and a null fragment gives "null".
                        val currentFragmentName: String = currentFragment.toString().split("{")[0]

                        if (BackPressFlags.isBackHandled) {
                            handleBackPress(this@Dashboard)
                        } else {
                            // An open search fragment added under the tag "loadSearch" is closed
                            // first, and the pager logic is skipped.
                            val searchFragment = activity
                                ?.supportFragmentManager
                                ?.findFragmentByTag("loadSearch") as? SearchFragment

                            if (searchFragment != null) {
                                viewModel.myAd.fragmentBackPressed = true
                                searchFragment.hideSearch()
                            } else {

                                val currentItem = binding?.sViewpager?.currentItem

                                // Page 1 leads to rating or exit, page 2 goes to page 1 or
                                // navigates up, and any other value, including page 0, page 3 or a
                                // null binding, moves to page 1.
                                when (currentItem) {
                                    1 -> {
                                        DebugLog.log("checkDashboardExit, 1")

                                        // Tab 2 → rating prompt or exit app
                                        if (currentFragmentName == "Dashboard") {
                                            // If a rating is already stored, RatingAction runs.
                                            // Otherwise an exit prompt is posted only when both
                                            // canShowRating and isRatingRequired allow it, and
                                            // RatingAction runs in every other case.
                                            if (preferences().getBoolean("isRatingSet")) {
                                                withActivity(RatingAction(this@Dashboard))
                                            } else {
                                                if (myActivity.canShowRating()
                                                    && isRatingRequired()
                                                ) {
                                                    view?.post(
                                                        ExitRunnable(
                                                            this@Dashboard,
                                                            true
                                                        )
                                                    )
                                                } else {
                                                    withActivity(RatingAction(this@Dashboard))
                                                }
                                            }

                                        } else {
                                            // When the nav host shows something other than
                                            // Dashboard, app_exit is logged and every activity in
                                            // the task is finished.
                                            withActivity {
                                                Analytics.logEvent("app_exit", "click")
                                            }
                                            myActivity.finishAffinity()
                                        }
                                    }

                                    2 -> {
                                        // Tab 3 → Redirect to Tab 2 or go back
                                        DebugLog.log("checkDashboardExit, 2")

                                        if (currentFragmentName == "Dashboard") {
                                            binding?.sViewpager?.setCurrentItem(1, true)
                                        } else {
                                            findNavController().navigateUp()

                                        }
                                    }

                                    else -> {
                                        // Default fallback → Move to Tab 2
                                        DebugLog.log("checkDashboardExit, 3, currentItem${binding?.sViewpager?.currentItem}")

                                        binding?.sViewpager?.setCurrentItem(1, true)
                                    }
                                }
                            }
                        }

                        // Pop search fragment
                        if (currentFragmentName == "SearchFragment") {
                            viewModel.myAd.fragmentBackPressed = true
                            myActivity.supportFragmentManager.popBackStack()
                        }

                    } catch (e: Exception) {
                    }
                }
            })

    }

    /**
     * Called from onViewCreated and each onResume. With premium_subscription set, it loads the ad
     * when the frame exists, hides the premium button and clears the ad holder's binding and
     * activity references. Otherwise it only shows the premium button.
     */
    private fun updateAdLayout() {
        DebugLog.log("Check native calling 0")
        if (preferences().getBoolean("premium_subscription")) {
            DebugLog.log("Check native calling 1")
            adFrameLayout?.let {
                viewModel.loadAd(
                    adShimmerContainer!!,
                    adShimmerLayout!!,
                    it,
                    viewModel.nativeAdHelper
                )
            }
            binding?.premiumBtn?.visibility =
                View.GONE


            viewModel.myAd.binding = null
            viewModel.myAd.activity = null

        } else {
            DebugLog.log("Check native calling 2")

            binding?.premiumBtn?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Runs only when isPermissionSet is stored and viewModel.isDashboardResumed is true. It marks
     * the button selected, then hides it while app lock is on or makes it visible otherwise.
     * Exceptions are logged.
     */
    fun updateEnableServiceButton() {
        try {
            if (preferences().getBoolean("isPermissionSet") && viewModel.isDashboardResumed) {
                binding?.enableService?.isSelected = true
                binding?.enableService?.let { btn ->
                    if (preferences().getBoolean("appLockStatus")) {
                        btn.visibility = View.GONE
                    } else if (btn.visibility != View.VISIBLE) {
                        binding?.enableService?.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.log("setEnableServiceButton exception: ${e.message}")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        try {

            // Clears every pending message on mainHandler, then passes the ad views to loadAd once
            // more. A missing shimmer view throws through !!, and that exception is only logged.
            mainHandler.removeCallbacksAndMessages(null)
            adFrameLayout?.let {
                viewModel.loadAd(
                    adShimmerContainer!!,
                    adShimmerLayout!!,
                    it,
                    viewModel.nativeAdHelper
                )
            }
        } catch (e: Exception) {
            DebugLog.log("Dashboard, onDestroy")
        }

        // Runs even when the block above threw.
        viewModel.isDashboardActive = false
        DebugLog.log("lifecycle-onDestroy")
        DebugLog.log("checkCallbacks -> onDestroy")
    }


    /**
     * Badges are added only if viewModel.isFirstTime was already true on entry, and the method
     * sets it to true afterwards. Both checks put a red badge on tab 0. The first does so when
     * view_theme_dot is unset. The second does so when a first selfie exists, it has not been
     * seen, and the pager is missing or not on page 0. If tab 0 does not exist yet, tab!! throws
     * and the exception is logged.
     */
    private fun setupTabLayoutBadge() {

        try {
            if (viewModel.isFirstTime) {
                DebugLog.log("setupTabLayout -> 3-4")

                if (!preferences().getBoolean("view_theme_dot")) {
                    val tab = binding?.tblayout?.getTabAt(0)
                    val badge = tab!!.orCreateBadge
                    val color = resources.getColor(R.color.red)
                    badge.backgroundColor = color
                }
                if (preferences().getBoolean("isFirstSelfieTaken") &&
                    !preferences().getBoolean("isSelfieSeen")
                ) {
                    if (binding?.sViewpager == null || binding?.sViewpager?.currentItem != 0) {
                        DebugLog.log("setupTabLayout -> 3-5")
                        val tab = binding?.tblayout?.getTabAt(0)
                        val badge = tab!!.orCreateBadge
                        val color = resources.getColor(R.color.red)
                        badge.backgroundColor = color
                    }
                }
            }
            viewModel.isFirstTime = true
        } catch (e: Exception) {

            DebugLog.log("setTabLayoutBadge, ${e.message}")
        }
    }

    /**
     * The names, selected icons and off-state icons are parallel lists indexed by tab position 0
     * to 3. Any change to the tab count must update all three and the pager adapter together.
     */
    private fun setupTabLayout() {


        val tabName = listOf(
            getString(R.string.apps), getString(R.string.general), getString(
                R.string.selfies
            ), getString(R.string.Intruder_txt)
        )

        // Define tab icons
        val tabIcons = listOf(

            R.drawable.tabs_apps,
            R.drawable.tabs_general,
            R.drawable.tabs_selfie2,
            R.drawable.tab_intruder
        )

        val tabIconsOffState = listOf(
            R.drawable.tabs_apps_off,
            R.drawable.tabs_general_off,
            R.drawable.tabs_selfie_off,
            R.drawable.tab_intruder_off
        )


        val mediator =
            binding?.tblayout?.let {
                binding?.sViewpager?.let { it1 ->
                    TabLayoutMediator(
                        it, it1
                    ) { tab, position ->

                        when (tab.position) {
                            // The mediator calls this block for each position when it builds the
                            // tabs. For position 3 it logs tab_click with item_category "tab_click
                            // at 4", the Geo or No Geo billing level and the premium flag as a
                            // string. Errors are ignored.
                            3 -> {
                                // Analytics for the 4th tab
                                try {
                                    val action = "tab_click"
                                    val billingLevel = if (preferences().getBoolean("isBillingGeoBased"))
                                        "Geo"
                                    else
                                        "No Geo"

                                    val userPremium =
                                        preferences().getBoolean("premium_subscription")

                                    val params = Bundle().apply {
                                        putString("item_name", tabName[position])
                                        putString("item_category", "$action at ${position + 1}")
                                        putString("billing_level", billingLevel)
                                        putString("user_premium", userPremium.toString())
                                    }
                                    Analytics.logEvent(action, action, params)
                                } catch (e: Exception) {

                                }
                            }

                            1 -> {
                                // Trigger action for 2nd tab
                                viewModel.onSecondTabSelected()
                            }

                        }


                        // Each tab starts with its off-state icon; the selection listener swaps in
                        // the selected icon.
                        tab.text = tabName[position]
                        tab.icon =
                            resources.getDrawable(tabIconsOffState[position], requireContext().theme)
                    }
                }
            }

        binding?.tblayout?.getTabAt(0)?.icon = resources.getDrawable(R.drawable.tab_apps, requireContext().theme)

        // attach populates the tabs from the pager adapter, so the listeners are added after the
        // tabs exist.
        mediator?.attach()
        setupTabLayoutListeners(tabIcons, tabIconsOffState, tabName)


    }

    /**
     * Swaps each tab's icon between the two lists by its position. On selection, the last position
     * (size minus 1, here 3) logs tab_click with category "tab_click_at_4", and position 1 calls
     * viewModel.onSecondTabSelected. Reselecting a tab does nothing.
     */
    private fun setupTabLayoutListeners(
        tabIcons: List<Int>,
        tabIconsOffState: List<Int>,
        tabName: List<String>
    ) {
        binding?.tblayout?.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {

                    if (tab.position == tabIcons.size - 1) {
                        // Analytics for the last tab
                        try {
                            Analytics.logEvent("tab_click") {
                                put("item_name", tabName[tab.position])
                                put("item_category", "tab_click_at_${tab.position + 1}")
                                put("billing_level", if (preferences().getBoolean("isBillingGeoBased")) "Geo" else "No Geo")
                                put("user_premium", preferences().getBoolean("premium_subscription"))
                            }
                        } catch (e: Exception) {
                            // Ignore analytics errors
                        }
                    } else if (tab.position == 1) {
                        // Trigger action for 2nd tab
                        viewModel.onSecondTabSelected()
                    }

                    tab.icon = binding?.tblayout?.resources?.getDrawable(
                        tabIcons[tab.position],
                        requireContext().theme
                    )


                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                    tab.icon = binding?.tblayout?.resources?.getDrawable(
                        tabIconsOffState[tab.position],
                        requireContext().theme
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // No implementation required.
                }
            })
        }
    }

}
