/*
 * Splash fragment that gates the first launch. It builds its binding by hand, may ask for ad
 * consent, fetches ad remote config, starts ads and waits for the get-started tap. State is shared
 * through tinyDB flags (isFirstLaunchAlreadyDone, isSplashBtnPressed, removeAds, consent) and the
 * shared AppSettingsViewModel, whose loaded interstitialAd cuts the 8-second countdown short.
 * Control runs from onViewCreated through consent or showNormalView to loadResumeData and
 * ResumeAction, while GetStartedClickAction and startSplashTimer lead toward navigateToDashboard.
 * Delayed work on mainHandler is dropped at every pause.
 */
package com.example.applocker.ui.fragments.start_splash

import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.google.android.gms.ads.MobileAds
import databinding.FragmentSplashBinding
import logging.DebugLog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import utils.EntitlementStore
import utils.changeStatusBarColor
import utils.isNetworkAvailable
import utils.withActivity
import viewmodel.AppSettingsViewModel

class Splash : Fragment() {
    /**
     * Assigned only in onCreateView. Every method that touches a view relies on it, so none may
     * run before that.
     */
    lateinit var binding: FragmentSplashBinding
    /**
     * Owns the delayed navigation posts. onPause removes all of its callbacks, so a pending 2000
     * ms step is lost if the fragment pauses first.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    var splashTimer: CountDownTimer? = null
    /**
     * Updated on each tick, zeroed when the timer finishes, when offline, or when skipDelay is
     * set. scheduleStatusCheck uses it as its post delay.
     */
    var remainingTimeMillis: Long = 8000 // Start with 8 seconds by default
    /**
     * Read only in loadResumeData, where true zeroes remainingTimeMillis.
     */
    var skipDelay = false

    val splashViewModel: AppSettingsViewModel by sharedViewModel()
    /**
     * Taken from splashViewModel.adsRepository in onCreateView. onResume and setButtonsVisibility
     * read it, so they depend on that having run.
     */
    lateinit var tinyDB: EntitlementStore



    private val carouselItems = ArrayList<Int>()

    /**
     * Both branches keep the animation, name and subtitle visible. Only the button and the link
     * differ. True shows them unless already pressed, and false hides them only if pressed. For
     * example, false with the flag unset leaves them as the layout declared.
     */
    fun setButtonsVisibility(b: Boolean) {
        if (b) {
            binding.animationView.visibility = View.VISIBLE
            if (!tinyDB.getBoolean("isSplashBtnPressed")) {
                binding.getStartedBtn.visibility = View.VISIBLE
                binding.privacyPolicyLink.visibility = View.VISIBLE
            }
            binding.myAppName.visibility = View.VISIBLE
            binding.subTitle.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.VISIBLE
            if (tinyDB.getBoolean("isSplashBtnPressed")) {
                binding.getStartedBtn.visibility = View.GONE
                binding.privacyPolicyLink.visibility = View.GONE
            }
            binding.myAppName.visibility = View.VISIBLE
            binding.subTitle.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An analytics failure is swallowed so it cannot stop the fragment from being created.
        try {
            Analytics.logEvent("Splash_screen", "shown")
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_splash, container, false)
        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.anim_container
        // Each successful lookup advances missingId to the next ID. If get_started_btn is absent,
        // the chain stops with missingId equal to R.id.get_started_btn.
        if (rootView.findViewById<LinearLayout>(R.id.anim_container) != null) {
            missingId = R.id.animationView
            val animationView = rootView.findViewById<LottieAnimationView>(R.id.animationView)
            if (animationView != null) {
                missingId = R.id.get_started_btn
                val getStartedBtn = rootView.findViewById<TextView>(R.id.get_started_btn)
                if (getStartedBtn != null) {
                    missingId = R.id.my_app_name
                    val myAppName = rootView.findViewById<TextView>(R.id.my_app_name)
                    if (myAppName != null) {
                        missingId = R.id.privacyPolicyLink
                        val privacyPolicyLink = rootView.findViewById<TextView>(R.id.privacyPolicyLink)
                        if (privacyPolicyLink != null) {
                            missingId = R.id.sub_title
                            val subTitle = rootView.findViewById<TextView>(R.id.sub_title)
                            if (subTitle != null) {
                                missingId = R.id.txtContent
                                val txtContent = rootView.findViewById<TextView>(R.id.txtContent)
                                if (txtContent != null) {
                                    // The cast assumes the layout root is a ConstraintLayout; any
                                    // other root throws ClassCastException.
                                    binding = FragmentSplashBinding(
                                        rootView as ConstraintLayout, animationView, getStartedBtn,
                                        myAppName, privacyPolicyLink, subTitle, txtContent
                                    )
                                    // Must be set before onViewCreated and onResume, which read
                                    // flags through it.
                                    tinyDB = splashViewModel.adsRepository.tinyDB
                                    DebugLog.info("AppLockTag : onCreateView")
                                    withActivity { activity ->
                                        if (!tinyDB.getBoolean("isFirstLaunchAlreadyDone")) {
                                            try {
                                                changeStatusBarColor(activity, R.color.background_color, activity)
                                            } catch (e: java.lang.Exception) {
                                                DebugLog.debug("splash exception, onCreate")
                                            }
                                        }
                                    }
                                    DebugLog.debug("splash-> onCreate")
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its onFinish cannot fire after the fragment is destroyed.
        splashTimer?.cancel()
        DebugLog.debug("AppLockTag, onDestroy")
    }

    override fun onPause() {
        super.onPause()
        DebugLog.info("AppLockTag : onPause")
        // This also cancels any pending 2000 ms navigation or status check. onResume restarts the
        // timer when the button was pressed.
        mainHandler.removeCallbacksAndMessages(null) // main thread handler Clear all runnable
    }

    override fun onResume() {
        super.onResume()
        DebugLog.info("AppLockTag : onResume")
        // A returning user goes straight to loadResumeData. On a first launch with the button
        // pressed, the old timer is cancelled and a fresh full 8000 ms countdown starts.
        if (tinyDB.getBoolean("isFirstLaunchAlreadyDone")) {
            DebugLog.debug("AppLockTag onResumeData from onResume")
            loadResumeData()
        } else {
            DebugLog.info("AppLockTag : onResume else ")
            if (tinyDB.getBoolean("isSplashBtnPressed")) {
                splashTimer?.cancel() // cancel timer
                startSplashTimer()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DebugLog.info("AppLockTag : onViewCreated")
        // The button stays in its layout state until consent or showNormalView decides what to
        // show.
        setButtonsVisibility(false)
        withActivity {
            // Consent is requested only when it is not yet given, the device is online, ads are
            // not removed and this is the first launch. Otherwise showNormalView runs directly.
            // The consent callback also ends in showNormalView.
            if (!tinyDB.getBoolean("consent") && isNetworkAvailable(it) && !tinyDB.getBoolean("removeAds")
                && !tinyDB.getBoolean("isFirstLaunchAlreadyDone")
            ) {
                Analytics.applyConsentViewText(binding.txtContent)
                val data = splashViewModel.adsRepository.consentSource
                Analytics.requestConsent(
                    it, "17F5FAD1038560EBC2C6B7F285707C8B",
                    data
                ) { showNormalView() }
            } else showNormalView()
        }
    }

    fun showNormalView() {
        DebugLog.info("AppLockTag : normalView start ")
        Analytics.applyNormalViewText(binding.txtContent)
        withActivity {
            // Remote config is fetched only here. loadResumeData returns early until
            // isRemoteConfigLoaded is true.
            if (!tinyDB.getBoolean("removeAds") && !tinyDB.getBoolean("isFirstLaunchAlreadyDone")) {
                DebugLog.debug("AppLockTag  getAdRemoteConfig splash")
                splashViewModel.adsRepository.fetchAdRemoteConfig(it)
            }


            val privacyPolicyLink = it.getString(R.string.privacyPolicyLink)
            // A missing string gives empty text. LinkMovementMethod makes the HTML links tappable.
            binding.privacyPolicyLink.text = if (privacyPolicyLink == null) {
                SpannableString("")
            } else {
                Html.fromHtml(privacyPolicyLink, 0)
            }
            binding.privacyPolicyLink.movementMethod = LinkMovementMethod.getInstance()

            if (!tinyDB.getBoolean("isFirstLaunchAlreadyDone")) {
                if (isNetworkAvailable(it)) {
                    // With ads allowed, the interstitial is requested with counter 0 only after
                    // MobileAds finishes initializing.
                    if (!splashViewModel.adsRepository.tinyDB.getBoolean("removeAds")) MobileAds.initialize(
                        it
                    ) { _ ->
                        launchInterstitialAd(this, it, 0)
                    }
                    // Covers a view recreated after the button was already pressed, so the
                    // countdown resumes.
                    if (tinyDB.getBoolean("isSplashBtnPressed"))
                        startSplashTimer()

                } else {
                    // Offline there is nothing to wait for, so the remaining time is zero.
                    remainingTimeMillis = 0
                }

                DebugLog.debug("AppLockTag onResumeData from onViewCreated")
                loadResumeData()
            }
            DebugLog.info("AppLockTag : normalView end")
        }

        // Set on every call, including returning launches, and replaces any earlier listener.
        binding.getStartedBtn.setOnClickListener { withActivity(GetStartedClickAction(this)) }
    }

    fun startSplashTimer() {
        DebugLog.info("AppLockTag : setTimer")
        // Returning users never get a countdown.
        if (tinyDB.getBoolean("isFirstLaunchAlreadyDone")) return
        // Runs 8000 ms with 1000 ms ticks. remainingTimeMillis follows each tick, for example
        // about 7000, then about 6000.
        splashTimer = object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTimeMillis = millisUntilFinished
                // Once an interstitial is loaded, the countdown ends early by running onFinish,
                // which also cancels the timer so no further ticks arrive.
                if (splashViewModel.interstitialAd != null) onFinish()
            }

            override fun onFinish() {
                remainingTimeMillis = 0
                DebugLog.debug("AppLockTag, interstitial Ad: ${splashViewModel.interstitialAd}")
                // Navigation waits until the fragment is resumed, then 2000 ms on mainHandler,
                // then for resume again. A pause during the delay drops it.
                lifecycleScope.launchWhenResumed {
                    DebugLog.debug("checkSplashFlow, interstitial Ad launchWhenResume 1")
                    mainHandler.postDelayed({
                        lifecycleScope.launchWhenResumed {
                            interstitialResumeCoroutine()
                        }
                    }, 2000)
                }
                // Needed when onFinish is called from onTick, because the timer would otherwise
                // keep ticking.
                splashTimer?.cancel()
            }
        }.start()
    }

    fun loadResumeData() {
        // Callers may reach this before config arrives. It then does nothing.
        if (!splashViewModel.adsRepository.isRemoteConfigLoaded) {
            return
        }

        if (skipDelay) {
            remainingTimeMillis = 0
        }

        DebugLog.debug("AppLockTag, onResume 0")
        try {
            // Posting to the view's queue defers the work until the view is attached. With no
            // view, nothing is scheduled.
            view?.post {
                withActivity(ResumeAction(this))
            }
        } catch (e: Exception) {
        }
    }

    fun navigateToDashboard() {
        view?.post {
        }
    }

    companion object {
        const val ZERO_VALUE = 0

        fun scheduleStatusCheck(splash: Splash, tag: String) {
            // The delay is remainingTimeMillis, so zero posts at once. Because the post uses
            // mainHandler, onPause clears it.
            DebugLog.debug("checkMyTime, ${splash.remainingTimeMillis}")
            splash.mainHandler.postDelayed({ }, splash.remainingTimeMillis)
        }


        fun launchInterstitialAd(
            mainActivity: Splash,
            splashActivity: Activity,
            counter: Int
        ) {
            mainActivity.lifecycleScope.launchWhenResumed {

            }
        }
    }

}
