/*
 * Runs the first-launch splash screen: onViewCreated shows either a consent prompt or the normal
 * view, whose start button starts an 8 second countdown. The countdown ends early once an
 * interstitial ad is present, then refreshes the view 2 seconds later if the fragment is resumed.
 * On later resumes, returning users go through handleResumeData and ResumeHandler, while
 * first-launch users who pressed the button get a fresh countdown. State is shared through TinyDb
 * boolean flags, delayMillis and the main-thread handler. tinyDB is assigned in onCreateView, so
 * it must run before onViewCreated and onResume read it.
 */
package com.example.applocker.ui.fragments.startSplash

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.AdsHelper
import app.ads.config.Repository
import app.adconfig.AdFlags
import app.billing.BillingViewModel
import app.callbacks.SwitchTaskRunnable
import app.dialogs.AppHelper
import app.dialogs.isNetworkConnected
import app.dialogs.withFragmentActivity
import storage.TinyDb
import app.startsplash.handlers.BannerAdLoadedHandler
import app.startsplash.handlers.FeatureIntroHandler
import app.startsplash.handlers.initBillingContinuation
import app.startsplash.handlers.ViewCreatedHandler
import app.support.CallbackRunnable
import app.ui.binding.SplashBinding
import app.viewmodels.MainViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.AdView

class Splash : Fragment(){

    companion object{
        const val ZERO_VALUE = 0

        /**
         * The delay is whatever countdown time is left: 8000 before any tick, the last tick's
         * value, or 0 after finish. For example, if the last tick reported 3000 ms, the task runs
         * 3 s later; onPause discards it if it is still pending.
         */
        fun scheduleTimeCheck(splash: Splash, s: String) {
            timber.log.Timber.d("checkMyTime, " + splash.delayMillis)
            splash.handler.postDelayed(SwitchTaskRunnable(3, splash, s), splash.delayMillis)
        }

        /**
         * The text is hidden until the button is pressed. The flag is written before setTimer, so
         * later setAdVisibility and onResume calls treat the button as pressed.
         */
        fun showNormalView(splash: Splash) {
            timber.log.Timber.d("AppLockTag : normalView start ")
            val txtContent = splash.binding.txtContent
            AppHelper.hideView(txtContent)
            splash.withFragmentActivity(ViewCreatedHandler(splash))
            splash.binding.getStartedBtn.setOnClickListener {
                splash.tinyDB.putBoolean("isSplashBtnPressed", true)
                AppHelper.hideView(splash.binding.getStartedBtn)
                AppHelper.hideView(splash.binding.privacyPolicyLink)
                AppHelper.showView(txtContent)
                splash.setTimer()
            }

        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SplashBinding
    /**
     * When non-null, setAdVisibility(true) reattaches this banner instead of loading a new one;
     * onDestroy destroys it and clears the reference.
     */
    var adView: AdView? = null
    /**
     * Replaced on each setTimer call and cancelled in onResume, onFinish and onDestroy, so at most
     * the latest countdown keeps ticking.
     */
    var timer: CountDownTimer? = null
    /**
     * Remaining countdown time in ms: set on each tick, set to 0 on finish or by handleResumeData
     * when timerSkipped, and used as the delay in scheduleTimeCheck.
     */
    var delayMillis = 8000L
    /**
     * Taken from the activity-scoped view model's repository in onCreateView.
     */
    lateinit var tinyDB: TinyDb
    val tinyDb: TinyDb get() = tinyDB
    /**
     * When true, handleResumeData forces delayMillis to 0 so any time check runs without waiting.
     */
    var timerSkipped = false
    /**
     * Bound to the main looper; onPause clears all of its pending callbacks.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    private val delayedInitMethods = arrayListOf<() -> Unit>()

    /**
     * Resolved through Koin in the host activity's ViewModelStore, so it is shared with the
     * activity. It is not thread-safe and only works once the fragment is attached.
     */
    val appViewModel: MainViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, RequireActivity(this))
    )

    /**
     * The owner resolves to this fragment, so the BillingViewModel is stored with the fragment and
     * gets the fragment's default extras and factory.
     */
    val viewModelLazy: Lazy<BillingViewModel> = run {
        val owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))
        createViewModelLazy(
            BillingViewModel::class,
            ViewModelStoreProvider(owner),
            CreationExtrasProvider(owner),
            FactoryProvider(this, owner)
        )
    }

    private val repository: Repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLookup(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SplashBinding.inflate(inflater, container, false)
        tinyDB = appViewModel.repository.tinyDb
        timber.log.Timber.d("AppLockTag : onCreateView")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timber.log.Timber.d("AppLockTag : onViewCreated")
        // Starts in non-ad mode: the button and link are hidden only if they were already pressed
        // in an earlier session.
        setAdVisibility(false)

        withFragmentActivity {
            // Runs on the IO dispatcher in the fragment's lifecycleScope, so it is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { initBillingContinuation(this@Splash) }

            withFragmentActivity(FeatureIntroHandler(this))

            // Consent is asked only when all four hold: no consent stored, network available, ads
            // not removed and first launch not done. A returning user with
            // isFirstLaunchAlreadyDone set goes straight to showNormalView.
            if (!tinyDB.getBoolean("consent") && isNetworkConnected(it) && !tinyDB.getBoolean("removeAds")
                && !tinyDB.getBoolean("isFirstLaunchAlreadyDone")
            ) {
                val txtContent = binding.txtContent
                // The text stays visible while the consent flow is handled by
                // SplashConsentCallback.
                AppHelper.showView(txtContent)
                AppHelper.showGdprConsent(
                    it,
                    appViewModel.repository.consentInformation,
                    SplashConsentCallback(this)
                )
            } else {
                showNormalView(this)
            }
        }
    }

    /**
     * Starts an 8 second countdown unless the first launch is already done.
     * The countdown finishes early as soon as the interstitial ad is loaded.
     */
    fun setTimer() {
        timber.log.Timber.d("AppLockTag : setTimer")
        /*This function is responsible for setting timer*/
        if (!tinyDB.getBoolean("isFirstLaunchAlreadyDone")){
            // 8000 ms total with 1000 ms ticks gives about eight ticks before the natural finish.
            timer = object : CountDownTimer(8000L, 1000) {
                // This function is called on each tick of the timer.
                override fun onTick(millisUntilFinished: Long) {
                    /*On each tick of timer we are setting the time to delay millis
                    * so that we can check if our ad is not loaded then on resume getting this time*/
                    delayMillis = millisUntilFinished
                    timber.log.Timber.d("AppLockTag : tick $delayMillis")
                    // Calling onFinish directly ends the wait early: if the ad appears at the 5000
                    // ms tick, delayMillis becomes 0 and the cancel in onFinish stops further
                    // ticks and the scheduled finish.
                    if (appViewModel.interstitialAd != null) {
                        onFinish()
                    }
                }

                // This function is called when the timer finishes.
                override fun onFinish() {
                    /*On finish we are setting delay to zero so that when kept on resume we can move further*/
                    delayMillis = ZERO_VALUE.toLong()
                    timber.log.Timber.d("AppLockTag, interstitial Ad: ${appViewModel.interstitialAd}")
                    // The refresh waits for the resumed state, then 2 s on the handler, then the
                    // resumed state again. If the fragment pauses in between, onPause removes the
                    // posted callback, and onResume restarts the countdown instead.
                    lifecycleScope.launchWhenResumed {
                        timber.log.Timber.d("checkSplashFlow, interstitial Ad launchWhenResume 1")
                        handler.postDelayed({
                            lifecycleScope.launchWhenResumed {
                                timber.log.Timber.d("AppLockTag, interstitial Ad launchWhenResume 2")
                                if (tinyDB.getBoolean("isSplashBtnPressed")) {
                                    refreshView()
                                }
                            }
                        }, 2000)
                    }
                    // Needed on the early path so the countdown does not keep ticking and call
                    // onFinish a second time.
                    timer?.cancel()
                }
            }

            timer?.start()
        }
    }




    /**
     * Both modes keep the animation, app name and subtitle visible. Ad mode also shows the button
     * and link if they haven't been pressed, and shows a banner. Non-ad mode hides the button and
     * link only after they have been pressed.
     */
    fun setAdVisibility(shouldShowAd: Boolean) {
        if (shouldShowAd) {
            binding.animationView.visibility = View.VISIBLE
            if (!tinyDB.getBoolean("isSplashBtnPressed")) {
                binding.getStartedBtn.visibility = View.VISIBLE
                binding.privacyPolicyLink.visibility = View.VISIBLE

            }
            binding.myAppName.visibility = View.VISIBLE
            binding.subTitle.visibility = View.VISIBLE
            // A banner is loaded only once; later calls reuse the stored adView.
            if (adView == null)
                AdsHelper.loadBannerAd(
                    this,
                    binding.shimer,
                    getString(R.string.splash_banner),
                    "Splash banner",
                    false,
                    tinyDB,
                    AdFlags.splashBanner,
                    BannerAdLoadedHandler(this, binding)
                )
            else {
                // A View can have only one parent, and addView throws IllegalStateException if the
                // banner is still attached elsewhere.
                if (adView!!.parent != null) (adView!!.parent as? ViewGroup)?.removeView(adView)
                binding.bannerContainer.removeAllViews()
                binding.bannerContainer.addView(adView)
            }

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
        // Analytics errors are swallowed so they cannot stop the fragment from being created.
        try {
            timber.log.Timber.d("checkAppShow splash onCreate")
            AppHelper.logEvent("M_splash_shown", "M_splash_shown")
            AppHelper.logScreenEvent("Splash_screen_99", "Splash_screen_99")
        }catch (
            _:Exception){

        }

    }
    override fun onPause() {
        super.onPause()
        timber.log.Timber.d("AppLockTag : onPause")
        // Drops every pending delayed refresh and time check, so none of them runs while the
        // fragment is paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("AppLockTag : onResume")
        // Hides the activity's status and navigation bar views while the splash is visible; onStop
        // shows them again.
        val activity = activity as? MainActivity
        activity?.statusBarView?.let { AppHelper.hideView(it) }
        activity?.navigationBarView?.let { AppHelper.hideView(it) }
        timber.log.Timber.d("systemBarsCheck: onDestroyView")
        if (tinyDB.getBoolean("isFirstLaunchAlreadyDone")) {
            timber.log.Timber.d("AppLockTag onResumeData from onResume")
            handleResumeData()
        } else {
            timber.log.Timber.d("AppLockTag : onResume else ")
            // Cancelling first keeps two countdowns from running. The new countdown starts from
            // the full 8000 ms, not from the old delayMillis.
            if (tinyDB.getBoolean("isSplashBtnPressed")){
                timer?.cancel()
                setTimer()
            }
        }
    }


    fun handleResumeData() {
        // Until the repository reports its data as loaded, this resume does nothing.
        if (appViewModel.repository.isDataLoaded){
            if (timerSkipped) delayMillis = ZERO_VALUE.toLong()
            timber.log.Timber.d("AppLockTag, onResume $ZERO_VALUE")
            try {
                // Posting to the view runs ResumeHandler after the current frame; a null view
                // means nothing is posted.
                view?.post { withFragmentActivity(ResumeHandler(this)) }
            }catch (_:Exception){
            }
        }
    }

    fun refreshView(){
        // No-op when the view is null, for example after onDestroyView.
        view?.post(CallbackRunnable(this, 5))
    }

    override fun onStop() {
        super.onStop()
        val activity = activity as? MainActivity
        // Restores the bars hidden in onResume, so other screens show them.
        activity?.statusBarView?.let { AppHelper.showView(it) }
        activity?.navigationBarView?.let { AppHelper.showView(it) }
        timber.log.Timber.d("systemBarsCheck: onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.let {
            // Destroys the banner and cancels the countdown, so no ad or tick callbacks touch this
            // fragment after destruction.
            adView?.destroy()
        }
        adView = null
        timer?.cancel()
        timber.log.Timber.d("AppLockTag, onDestroy")
    }
}
