/*
 * Shows the insights screen and delegates its work to action objects started through launch, each
 * given this fragment. Launch arguments are copied into viewModel origin flags in onCreate, read
 * in onViewCreated to choose an analytics event and whether to load an interstitial, and cleared
 * in onDestroy. onViewCreated also registers the adManager interstitial callback, which onDestroy
 * removes. pendingInterstitial defers showing an interstitial until the next onResume.
 */
package com.example.applocker.ui.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import binding.FragmentDashboardInsightsBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.google.android.gms.ads.nativead.NativeAd
import logging.AppLogger
import insightactions.BackClick
import insightactions.BatteryClick
import insightactions.InterstitialCallback
import insightactions.LoadInterstitialAd
import insightactions.LoadNativeAd
import insightactions.NotificationClick
import insightactions.RefreshInsights
import insightactions.ResumeAdCheck
import insightactions.ShowBackPressInterstitial
import insightactions.ShowPendingInterstitial
import tasks.PostedAction
import base.BaseFragment
import ads.AdSizeConstants
import utils.ViewUtils
import utils.launch

class DashboardInsightsFragment : BaseFragment() {
    var nativeAd: NativeAd? = null
    /**
     * When true at onResume, it is cleared before ShowPendingInterstitial is launched, so each
     * request is shown only once.
     */
    var pendingInterstitial = false

    /**
     * Assigned in onCreateView and nullable, so code after that uses safe calls.
     */
    var binding: FragmentDashboardInsightsBinding? = null
    var adLoaded = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key yields false for either flag.
        viewModel.isFromIntent = arguments?.getBoolean("from_intent") ?: false
        viewModel.isFromIntentNotification = arguments?.getBoolean("from_intent_notification") ?: false
        AppLogger.d("loadThemeInsightBackpressInterAd : isFromIntent = ${viewModel.isFromIntent}   isFromIntentNotification :${viewModel.isFromIntentNotification}")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentDashboardInsightsBinding.inflate(layoutInflater, null, false)
        // The !! cannot fail here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the flags and callback set by this fragment so they do not stay on the shared
        // viewModel and adManager after it is gone.
        viewModel.isFromIntent = false
        viewModel.isFromIntentNotification = false
        viewModel.adManager.interstitialCallback = null
    }

    override fun onResume() {
        super.onResume()
        AppLogger.d("DisplayBatterybtn: onResume")
        launch(ResumeAdCheck(this@DashboardInsightsFragment))
        if (pendingInterstitial) {
            pendingInterstitial = false
            launch(ShowPendingInterstitial(this@DashboardInsightsFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.root?.setPadding(0, 0, 0, viewModel.bottomPadding())
        arguments?.getString("arg_message")

        AppLogger.d("appUsageDetail : ${viewModel.adManager.appUsageDetail}")
        try {
            // Three cases: a normal entry logs the home event and loads an interstitial. An intent
            // entry logs the notification event if that flag is set, otherwise the other-apps
            // event. isFromIntentNotification is only checked when isFromIntent is true.
            if (!viewModel.isFromIntent) {
                ViewUtils.logEvent(
                    "home_to_insight_screen_show_99",
                    "home_to_insight_screen_show_99"
                )
                val interstitialId = getString(R.string.insight_bg_interstitial_ad_ID)
                launch(
                    LoadInterstitialAd(
                        context = this@DashboardInsightsFragment,
                        adUnitId = interstitialId,
                        tag = "insight_bp_InterstitialAd",
                        showAd = AdSizeConstants.showInterstitial
                    )
                )
            } else if (viewModel.isFromIntentNotification) {
                ViewUtils.logEvent(
                    "notification_to_insights_screen_show_99",
                    "notification_to_insights_screen_show_99"                )
            } else {
                ViewUtils.logEvent(
                    "Other_apps_to_insights_screen_show_99",
                    "Other_apps_to_insights_screen_show_99"                )
            }
            // Inside the try, so an exception from getString or logEvent above skips registering
            // the callback.
            viewModel.adManager.interstitialCallback = InterstitialCallback(this@DashboardInsightsFragment)


        } catch (e: java.lang.Exception) {
            AppLogger.d("Insights handleInterstitial exception $e")
        }

        launch(RefreshInsights(this@DashboardInsightsFragment))

        launch(LoadNativeAd(this@DashboardInsightsFragment))


        binding?.apply {
            ViewUtils.setOnClick(batteryBtn, BatteryClick(this@DashboardInsightsFragment))
            ViewUtils.setOnClick(
                notificationBtn,
                NotificationClick(this@DashboardInsightsFragment)
            )
            ViewUtils.setOnClick(backBtn, BackClick(this@DashboardInsightsFragment))


        }

        // Posting queues PostedAction on the view pager's message queue, so it runs after
        // onViewCreated returns rather than during it.
        binding?.let { it.sViewpager.post(PostedAction(this@DashboardInsightsFragment, it)) }


        // The callback is enabled from the start and bound to viewLifecycleOwner, so it is removed
        // with the view. While the view exists, back presses launch the interstitial action
        // instead of the default navigation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppLogger.d("backpress called")
                launch(ShowBackPressInterstitial(this@DashboardInsightsFragment))
            }
        })

        // A true value is immediately written back as false, so each reset signal is handled once.
        viewModel.resetFlag.observe(viewLifecycleOwner) { reset ->
            if (reset) {
                viewModel.resetFlag.i(false)
            }
        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
