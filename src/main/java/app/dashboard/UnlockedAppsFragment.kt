/*
 * Fragment showing the unlocked-apps list in a RecyclerView and handling lock taps from
 * DashboardAdapter. A tap reaches onAppAction, which posts AppLockRunnable2 to the view.
 * LockIconClickAction then locks the app, shows an interstitial first, or starts the permission
 * flow, depending on stored flags and loaded ads. The activity-scoped MainViewModel drives the
 * list through LiveData: emptyState rebuilds the adapter, and adShown refreshes the row saved in
 * pendingPosition from generalModels.
 */
package app.dashboard

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ads.AdsHelper
import app.ads.config.Repository
import app.applist.DashboardAdapter
import storage.TinyDb
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.setOnClickAction
import app.dialogs.withFragmentActivity
import app.dialogs.scrollToBeginning
import app.spotlight.SpotlightHolder
import app.intruder.BaseFunctionsFragment
import app.ui.binding.LottieRecyclerBinding
import logging.AppLogger
import app.viewmodels.MainViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.fragments.dashboard.model.GeneralModel
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UnlockedAppsFragment : BaseFunctionsFragment(), DashboardAdapter.AppActionListener {

    lateinit var binding: LottieRecyclerBinding

    /**
     * In this class only the emptyState observer assigns it; callers use ?. so work arriving
     * before then is dropped.
     */
    internal var adapter: DashboardAdapter? = null

    /**
     * Last native ad handed to the adapter; cleared once adShown fires true.
     */
    private var nativeAd: NativeAd? = null
    private var adLoaded = false

    /**
     * Found in onViewCreated; null when the nav host's first child is not a DashboardFragment.
     */
    internal var dashboardFragment: DashboardFragment? = null

    private val recommendedApps = ArrayList<Apps>()
    private val moreApps = ArrayList<Apps>()

    private val adItems = ArrayList<Any>()

    /**
     * Position of the last lock tap that went ahead with permissions set; -1 until then, and the
     * adShown observer passes it to updateList.
     */
    private var pendingPosition = -1

    private val adapterItems = ArrayList<Any>()

    /**
     * Scoped to the host activity, so this fragment shares the instance and its LiveData with the
     * activity's other users.
     */
    val viewModel2: MainViewModel by activityViewModel()
    private val settings: TinyDb by inject()
    private val repository: Repository by inject()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log("LifecyclecheckCall, onCreateView: ")
        binding = LottieRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    internal val generalModels: ArrayList<GeneralModel> = ArrayList()

    // Lists and names the list observer (ObserveAppsLambda) uses.
    internal val listViewModel: MainViewModel get() = viewModel2
    internal val unlockedApps = ArrayList<Apps>()
    internal val secondaryApps = ArrayList<Apps>()
    internal val recommendedAppsList = ArrayList<Apps>()
    internal val listType = defaultPosition
    internal val anchorView: View get() = binding.recyclerViewRecommended

    /** Loads the list's native ad and puts it into the list. */
    fun loadNativeAd() {
        // Returns quietly when the fragment is detached.
        val act = activity ?: return
        // The removeAds flag goes with the request; the success callback keeps the first ad and
        // adds it to the adapter, and both other callbacks are empty.
        AdsHelper.loadNativeAds(act, "unlockList native", getString(R.string.unlock_list_native),
            tinyDb.getBoolean("removeAds"), { ads -> nativeAd = ads[0]; adapter?.addNativeAd(ads[0]) }, {}, {})
    }

    /** First-run hint that a tap on an app locks it. */
    fun showSpotlight() {
        val act = activity ?: return
        // Storing the flag before the dialog appears marks the hint as seen even if it is
        // dismissed without pressing the button.
        tinyDb.putBoolean("isSpotLightShown", true)
        SpotlightHolder.spotlight = android.app.AlertDialog.Builder(act)
            .setMessage(R.string.spotlight_lock_hint)
            .setPositiveButton(R.string.spotlight_got_it) { _, _ -> SpotlightGotItLambda() }
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        adItems.clear()
        recommendedApps.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uiHandler.removeCallbacksAndMessages(null) // cancel scheduled UI callbacks
    }

    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onAppAction(actionId:Int,action: String, pkgName: String, appName: String) {
        try {
            // Posting defers the lock handling to a later main-thread pass; when the view is
            // already gone, view is null and the tap is dropped.
            view?.post(AppLockRunnable2(this, actionId, pkgName, appName))
        } catch (e: IllegalStateException) {
            AppLogger.log("UnLockedApps-Result -> ${e.message}")
        } catch (e: Exception) {
            AppLogger.log("UnLockedApps-Result -> ${e.message}")
        }
    }

    /**
     * Handles one lock tap. It logs two events, then locks at once, locks after an interstitial,
     * or starts the permission flow. position is saved as pendingPosition so the adShown observer
     * can refresh that row later.
     */
    class LockIconClickAction(
            private val fragment: UnlockedAppsFragment,
            private val position: Int,
            private val packageName: String,
            private val appName: String,
    ) : Function1<Activity, Unit> {

        override fun invoke(activity: Activity) {
            logMarketEvent("M_home_screen_lock_icon_click", "M_home_screen_lock_icon_click")
            logP01MarketEvent("Home_lock_app_icon_click_99", "Home_lock_app_icon_click_99")

            // Starts false and only NotificationPermissionCheck receives it; if it is true by the
            // check below, the tap goes to the permission branch.
            val shouldStartOver = Ref.BooleanRef()

            // Only on API 33 and later, where notifications need a runtime permission, and only
            // while isBannerEnabled is still false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (fragment.tinyDb.getBoolean("isPermissionSet")) {
                        if (!fragment.viewModel2.repository.isBannerEnabled) {
                            fragment.withFragmentActivity(NotificationPermissionCheck(shouldStartOver))
                        }
                }
            }

            AppLogger.log("lockInterstitial : lock interstitialAdMobAd:${fragment.viewModel.repository.interstitialAdPending}")
            if (fragment.tinyDb.getBoolean("isPermissionSet") && !shouldStartOver.element) {
                fragment.pendingPosition = position

                AppLogger.log("lockInterstitial : lock interstitialAdMobAd:${fragment.viewModel.repository.interstitialAdPending}").also { AppLogger.log("lockInterstitial : lock interstitialAdMobAdLockScreen:${fragment.viewModel.repository.interstitialAdPrimary}") }

                // The primary interstitial is preferred over the pending one, each locks through
                // its own callback, and removeAds skips both; ?: return leaves invoke if the ad
                // turned null since the check.
                if (fragment.viewModel.repository.interstitialAdPrimary != null && !fragment.tinyDb.getBoolean("removeAds")) {
                    AppLogger.log("lockInterstitial : 0")
                    AdsHelper.showInterstitialAd(fragment.viewModel.repository.interstitialAdPrimary ?: return, activity, "LockScreen",MainLockCallback(fragment,packageName),MainLockResetAction(fragment), fragment.tinyDb)
                }else if (fragment.viewModel.repository.interstitialAdPending != null && !fragment.tinyDb.getBoolean("removeAds")) {
                    AppLogger.log("lockInterstitial : 1")
                    AdsHelper.showInterstitialAd(fragment.viewModel.repository.interstitialAdPending ?: return, activity, "UnlockApps",LockConfirmCallback(fragment,packageName),MainLockResetLambda(fragment), fragment.tinyDb)
                } else {
                    // No usable ad: the app is locked straight away and a toast names it, e.g.
                    // "Maps" followed by the app_locked text.
                    AppLogger.log("lockInterstitial : 2")
                    fragment.viewModel2.updateAppStatus(packageName,true)
                    if (fragment.viewModel.repository.interstitialAdPending == null)
                        if (fragment.shouldShowRating())
                            AppLogger.log("MoveTab, 3")
                    Toast.makeText(activity, "$appName ${activity.getString(R.string.app_locked)}", Toast.LENGTH_SHORT).show()
                }
            } else {
                // The package is remembered in currentTitle, and isBannerEnabled is set true
                // before checkPermission, so later taps skip the notification check above.
                fragment.viewModel.currentTitle = packageName
                fragment.viewModel2.repository.isBannerEnabled = true
                fragment.checkPermission(InterstitialToggleLambda(fragment), shouldStartOver.element)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("LifecyclecheckCall, onViewCreated:yy ")

        val fragmentContainer = activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)
        // as? leaves dashboardFragment null for any other fragment type.
        dashboardFragment = fragmentContainer?.childFragmentManager?.fragments?.get(0) as? DashboardFragment

        // Posting defers DeferredTaskRunnable until the view is attached and the current pass has
        // finished.
        this.view?.post(DeferredTaskRunnable(this, 0))

        // Observing emptyState
        viewModel2.emptyState.observe(viewLifecycleOwner, Observer { show ->
            if (show) {
                // Resetting to false consumes the event, so a re-subscribing observer, which
                // LiveData hands the latest value, does not rebuild the adapter again.
                viewModel2.emptyState.value = false
                adapterItems.clear()

                // Create or reset the adapter
                adapter = DashboardAdapter(this)
                binding.recyclerViewRecommended.adapter = adapter
            }
        })

        // Observing adShown
        viewModel2.adShown.observe(viewLifecycleOwner, Observer { shown ->
            if (shown) {
                // Each true event drops the stored native ad, refreshes the row at pendingPosition
                // from generalModels, then resets the flag so the refresh runs once per event.
                nativeAd = null
                adapter?.updateList(pendingPosition, generalModels)
                viewModel2.adShown.value = false
            }
        })

        // Scrolls the list to its start and puts the dashboard MotionLayout back at progress 0,
        // its start state; nothing happens without a context.
        binding.scrollUpBtn.setOnClickAction({
            context?.run {
                binding.recyclerViewRecommended.scrollToBeginning(this)
                dashboardFragment?.let { it.binding.motionLayout.progress = 0.0f }
            }
        })
    }

    companion object {
        const val defaultPosition = 0
    }
}
