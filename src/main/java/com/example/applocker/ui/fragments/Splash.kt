/*
 * Runs the splash screen. On a first launch with a network connection, view creation fetches the
 * ad config and preloads two interstitials, plus a language native ad if the language screen has
 * not been shown yet. Each resume, when ads are enabled, posts a flow check. That check either
 * retries an app open ad or reveals the start button and the privacy link. Pressing the start
 * button shows the splash interstitial, when one was loaded, before moving to the languages
 * screen. State is shared through TinyDB flags and the activity-scoped view model's ad fields.
 * Timers and posted callbacks are cancelled in onPause.
 */
package com.example.applocker.ui.fragments

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import databinding.FragmentSplashBinding
import logging.AppLog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import utils.AdUtils
import utils.PremiumUtils
import utils.TinyDB
import utils.isNetworkConnected
import viewmodel.PremiumViewModel

class Splash : Fragment() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Assigned in onCreateView from the inflated layout; it is lateinit, so reading it before that
     * point throws.
     */
    lateinit var binding: FragmentSplashBinding
    /**
     * Taken from the view model's remoteConfig, so the flags read here come from the same TinyDB
     * instance the remote config holds.
     */
    lateinit var tinyDB: TinyDB
    /**
     * Read only in onResume, where a true value sets delayMillis to 0.
     */
    private var skipDelay = false

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so ads stored in it here
     * stay reachable from other fragments of that activity.
     */
    private val viewModel by sharedViewModel<PremiumViewModel>()
    /**
     * Main-looper handler, so posted checks run on the UI thread; onPause clears everything queued
     * on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 8000 ms. onResume sets it to 0 when skipDelay is true, and onViewCreated sets it
     * to 0 when a first launch happens offline.
     */
    private var delayMillis = 8000L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_splash, container, false
        )

        this.binding = FragmentSplashBinding.bind(view)
        // Must be assigned here, because onViewCreated, onResume and the flow checks all read
        // tinyDB afterwards.
        tinyDB = viewModel.remoteConfig.tinyDb
        // The status bar colour is only set while the first launch is not done; a failure is only
        // logged, so view creation still returns the root.
        PremiumUtils.onActivity(this) { activity ->
            if (!tinyDB.isFirstLaunchAlreadyDone) {
                try {
                    PremiumUtils.setStatusBarColor(
                        activity,
                        R.color.background_color,
                        statusBar = activity
                    )
                } catch (e: Exception) {
                    AppLog.log("splash exception, onCreate")
                }
            }
        }
        AppLog.log("splash-> onCreate")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /*Start Handling Splash WorkFlow*/

    /**
     * Runs the splash flow check after [delayMillis] (8 seconds by default),
     * giving the ads time to load in the background.
     */
    private fun checkMyTime(str: String) {
        AppLog.log("checkMyTime, $delayMillis")
        handler.postDelayed({
            checkSplashFlow(str, "Timer 8 sec")
        }, delayMillis)
    }

    // Defers the timed check until the fragment's view has been laid out.
    private fun postSplashFlow(str: String) {
        view?.post {
            checkMyTime(str)
        }
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Decides what the splash screen does next: on the first launch it tries
     * app open ads (or navigates on when ads are disabled), otherwise it
     * reveals the splash views.
     */
    private fun checkSplashFlow(str: String, from: String) {
        AppLog.log("checkSplashFlow $str($from): ${viewModel.interstitialAd}, viewModel.remoteConfig ${viewModel.remoteConfig}")
        // Example: first launch not done, ads enabled, start button not yet pressed, so a timer
        // retries the app open ad.
        if (!tinyDB.isFirstLaunchAlreadyDone) {
            (binding.animationView as LottieAnimationView).visibility = View.VISIBLE
            if (viewModel.remoteConfig.isAdEnabled) {
                // If the button was already pressed, only one app open ad attempt is made, and its
                // empty callback does nothing afterwards.
                if (tinyDB.isSplashBtnPressed) {
                    viewModel.appOpenAdManager?.tryToShowAppOpenAd(str, false) {}
                } else {
                    // Each call cancels and replaces countDownTimer with a new timer.
                    countDownTimer?.cancel()
                    // 60 * 1000 = 60000 ms total with a 5000 ms interval, so the ad is retried
                    // roughly every 5 seconds for up to a minute; onFinish is empty, so the
                    // attempts then simply stop.
                    countDownTimer = object : CountDownTimer(60 * 1000, 5000) {
                        override fun onTick(millisUntilFinished: Long) {
                            viewModel.appOpenAdManager?.tryToShowAppOpenAd(str, false) {}
                        }

                        override fun onFinish() {}
                    }.start()
                }
            } else {
                findNavController().navigate(R.id.action_splash_to_languages, null)
            }
        } else {
            // After the first launch no ad is attempted here; only the splash views are revealed,
            // according to the stored areBtnVisible flag.
            updateSplashViews(tinyDB.areBtnVisible)
        }
    }

    /**
     * Shows the splash views; the start button and the privacy policy link are
     * shown or hidden depending on [areBtnVisible] and whether the button was pressed.
     */
    private fun updateSplashViews(areBtnVisible: Boolean) {
        // Example: visible and not pressed shows the button and the link; not visible and pressed
        // hides both. The two mixed cases leave both views as they already were.
        if (areBtnVisible) {
            (binding.animationView as LottieAnimationView).visibility = View.VISIBLE
            if (!tinyDB.isSplashBtnPressed) {
                binding.getStartedBtn.visibility = View.VISIBLE
                binding.privacyPolicyLink.visibility = View.VISIBLE
            }
        } else {
            (binding.animationView as LottieAnimationView).visibility = View.VISIBLE
            if (tinyDB.isSplashBtnPressed) {
                binding.getStartedBtn.visibility = View.GONE
                binding.privacyPolicyLink.visibility = View.GONE
            }
        }
        // Shown in every case, whatever the flags say.
        binding.animContainer.visibility = View.VISIBLE
        binding.subTitle.visibility = View.VISIBLE
    }

    /**
     * Shows the preloaded splash interstitial if there is one, otherwise
     * navigates straight to [actionToShowNext].
     */
    private fun showInterstitial(activity: Activity, actionToShowNext: Int) {
        if (viewModel.interstitialAd != null) {
            viewModel.interstitialAd?.let {
                AdUtils.showInterstitial(
                    it,
                    activity,
                    "SplashScreen",
                    {
                        // The destination check stops a late ad callback from navigating once the
                        // user has left the splash screen. Navigation throws
                        // IllegalArgumentException for an action that is unknown from the current
                        // destination.
                        if (findNavController().currentDestination?.id == R.id.splash) {
                            findNavController().navigate(actionToShowNext, null)
                            PremiumUtils.onActivity(this@Splash) { activity ->
                                try {
                                    PremiumUtils.setStatusBarColor(
                                        activity,
                                        R.color.background_color,
                                        statusBar = activity
                                    )
                                } catch (e: Exception) {
                                    AppLog.logE(e)
                                }
                            }
                        }
                    },
                    {
                        // This second callback always goes to the languages screen, whatever
                        // actionToShowNext is.
                        if (findNavController().currentDestination?.id == R.id.splash) {
                            findNavController().navigate(R.id.action_splash_to_languages, null)
                            PremiumUtils.onActivity(this) { activity ->
                                try {
                                    PremiumUtils.setStatusBarColor(
                                        activity,
                                        R.color.background_color,
                                        statusBar = activity
                                    )
                                } catch (e: Exception) {
                                    AppLog.logE(e)
                                }
                            }
                        }
                    },
                    tinyDB
                )
            }
        } else {
            // No interstitial was loaded (it is null), so navigation happens immediately.
            findNavController().navigate(actionToShowNext, null)
        }
    }

    /*End handling splash workflow*/
    override fun onResume() {
        super.onResume()
        // With ads disabled, resuming does nothing here.
        if (viewModel.remoteConfig.isAdEnabled) {
            if (skipDelay) {
                delayMillis = 0
            }

            AppLog.log("checkSplashFlow, onResume 0")
            try {
                // Posting defers the check until the view is attached; view?.post does nothing
                // when the fragment currently has no view.
                view?.post(Runnable {
                    AppLog.log("checkSplashFlow, onResume run $delayMillis")
                    checkSplashFlow("onResume", "Frag OnResume")
                })
            } catch (e: Exception) {
                Unit
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.log("checkSplashFlow, onDestroy")

    }

    override fun onPause() {
        super.onPause()
        AppLog.log("checkSplashFlow, onPause")
        // A null token removes every pending callback and message on this handler, so no delayed
        // check fires while paused.
        handler.removeCallbacksAndMessages(null)
        // The timer is cancelled and cleared so no ad attempts run while the fragment is paused;
        // the next flow check creates a fresh one.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad config is fetched only when ads have not been removed and the first launch is not
        // yet done.
        PremiumUtils.onActivity(this) { activity ->
            if (!tinyDB.removeAds) {
                if (!tinyDB.isFirstLaunchAlreadyDone) {
                    AppLog.log("getAdRemoteConfig  getAdRemoteConfig splash")
                    viewModel.remoteConfig.fetchAdConfig(activity)
                }
            }

            // The string is parsed as HTML, and LinkMovementMethod makes its anchors clickable
            // inside the TextView.
            binding.privacyPolicyLink.text = Html.fromHtml(
                activity.getString(
                    R.string.privacyPolicyLink,
                ),
                Html.FROM_HTML_MODE_LEGACY
            )

            binding.privacyPolicyLink.movementMethod = LinkMovementMethod.getInstance()
            if (!tinyDB.isFirstLaunchAlreadyDone) {
                // When offline on a first launch, nothing is preloaded and delayMillis drops to 0.
                if (activity.isNetworkConnected) {
                    if (!viewModel.remoteConfig.getRemoveAds()) {
                        // The language native ad is preloaded only if the language screen has not
                        // been shown yet.
                        if (!tinyDB.isLangScreenShown) {
                            PremiumUtils.onActivity(this, callback = { langActivity ->
                                viewModel.loadLanguageNativeAd(langActivity)
                            })
                        }
                        // Connectivity is checked again before each load.
                        if (activity.isNetworkConnected) {
                            AdUtils.loadInterstitial(
                                activity,
                                activity.getString(R.string.admob_splash_interstitial),
                                "SplashScreen",
                                {
                                    // Stored in the shared view model so that showInterstitial can
                                    // find it later, when the start button is pressed.
                                    viewModel.interstitialAd = it
                                    AppLog.log("AdHelper-> onLoad ${viewModel.interstitialAd}")
                                },
                                { adError ->
                                    AppLog.log("AdHelper-> onError ${adError?.message}")
                                },
                                {},
                                tinyDB
                            )
                        }

                        if (activity.isNetworkConnected) {
                            AdUtils.loadInterstitial(
                                activity,
                                activity.getString(R.string.admob_set_password_interstitial),
                                "SetPassword",
                                {
                                    // Kept in the shared view model for a later screen; this
                                    // fragment never shows it.
                                    viewModel.setPasswordInterstitialAd = it
                                    AppLog.log("AdHelper-> onLoad setPasswordInterstitialAd")
                                },
                                { adError ->
                                    AppLog.log("AdHelper-> onError ${adError?.message}")
                                },
                                {},
                                tinyDB
                            )
                        }
                    }

                    // This starts a timer that only logs each tick; it does not show an ad.
                    if (tinyDB.isSplashBtnPressed) {
                        startTimerIfFirstLaunch()
                    }
                } else {
                    delayMillis = 0
                }
            }
        }

        binding.getStartedBtn.setOnClickListener {
            PremiumUtils.onActivity(this, callback = { activity ->
                if (activity.isNetworkConnected && !tinyDB.isLangScreenShown) {
                    showInterstitial(activity, R.id.action_splash_to_languages)
                } else findNavController().navigate(R.id.action_splash_to_languages, null)
            })
        }
    }

    /**
     * Uses the same countDownTimer field as checkSplashFlow, so either one replaces the other's
     * timer, and onPause cancels whichever is running. Each tick only logs delayMillis, every 5 s
     * for up to 60 s.
     */
    private fun startTimerIfFirstLaunch() {
        if (!tinyDB.isFirstLaunchAlreadyDone) {
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(60 * 1000, 5000) {
                override fun onTick(millisUntilFinished: Long) {
                    AppLog.log("checkMyTime, 2 $delayMillis")
                }

                override fun onFinish() {}
            }.start()
        }

    }
}
