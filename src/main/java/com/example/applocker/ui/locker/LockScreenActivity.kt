/*
 * Puts a full-screen lock in front of another app or the app's own entry, and checks a drawn
 * pattern, a typed PIN or a biometric prompt against the stored lock settings. On success it
 * finishes or opens the PatternPin reset screen. onCreate reads the launch extras, inflates only
 * the PIN or the pattern view, and resumes any persisted lockout. onResume raises the biometric
 * prompt. Pattern, PIN and biometric failures all feed the same three attempt counters, the
 * 15-second lockout and the intruder actions. cameFrom, ForegroundService flags and preference
 * keys such as "isTimeLimit", "timer" and "mainLock" steer behaviour across instances.
 */
package com.example.applocker.ui.locker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.locker.createlock.PatternPin
import com.example.applocker.ui.locker.models.LockScreenSettings
import com.example.applocker.ui.locker.utils.patternLockView.PatternListener
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView
import com.example.applocker.ui.locker.utils.patternLockView.PatternSerializer
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import com.example.applocker.utility.locale.LocaleHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import app.ads.AdsHelper
import app.camera.CameraUtil
import app.ads.config.Repository
import app.ui.binding.LockScreenBinding
import app.dialogs.ThemeUtils.getThemeBackground
import app.dialogs.hideView
import app.dialogs.ignoreMessage
import app.dialogs.isNetworkConnected
import app.dialogs.isServiceRunning
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.makeInvisible
import app.dialogs.postDelayedOnMainThread
import app.dialogs.setEdgeToEdge
import app.dialogs.setOnClickAction
import app.dialogs.shakeLayout
import app.dialogs.showView
import app.cytenix.ui.ActionClickListener
import app.lockscreen2.BannerAdListener
import app.lockscreen2.CommandCollector
import lockscreen.DimBackgroundClickListener
import lockscreen.FakeErrorClickAction
import app.lockscreen2.LockScreenLongClickListener
import app.pinlock.PinLockCallbacks
import settings.loadLockScreenSettings
import timber.log.Timber
import app.tasks3.ActionRunnable
import app.viewmodels.MainViewModel

import java.util.concurrent.Executor

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * The activity registers itself as the pattern or PIN listener in inflateLockViews, so the
 * override callbacks below receive each completed entry from whichever view was inflated.
 */
class LockScreenActivity : AppCompatActivity(), PatternListener, PinLockCallbacks, KoinComponent {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * executor and promptInfo are lateinit and are assigned only in showBiometricPrompt.
     * ShowPromptAction reads promptInfo, so it has to be posted after the assignment, which is the
     * order used there.
     */
    private lateinit var executor: Executor
    private var biometricPrompt: BiometricPrompt? = null
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    var alertDialog: AlertDialog? = null

    private val viewModel: MainViewModel by viewModel()
    val appState: Repository by inject()

    val selfieCapturer: CameraUtil by inject()
    /**
     * Reading appState in this initializer makes Koin resolve the Repository as soon as the
     * activity object is constructed, before onCreate runs.
     */
    val preferences = appState.tinyDb
    private var analytics = appState.appOpenAdManager
    /**
     * Set in both onStop and onDestroy. The interstitial result callback in finish reads it to
     * learn that the activity already left the foreground while the ad was up.
     */
    private var destroyAlreadyCalled = false

    var bannerPending = false

    /**
     * Set once finish starts showing an interstitial. onResume checks it and skips the biometric
     * prompt, so no prompt is raised while the ad closes the screen.
     */
    private var adClosing = false
    var interAdShowing = false

    var binding: LockScreenBinding? = null
    var patternLockView: PatternLockView? = null
    private var pinLockView: PinLockView2? = null
    private var mediaPlayer: MediaPlayer? = null
    private var cameFrom = ""

    /**
     * True when both stored codes are empty. The pattern and PIN completion callbacks then ignore
     * every entry, and updateHintText is not called.
     */
    private var noLockSet = false
    /**
     * Each limit holds 10000 until loadLimits replaces it in onCreate; parseLimit also uses 10000
     * for "Unlimited". The counters are separate, so the lockout, selfie and alarm thresholds trip
     * independently. Example: with lockLimit 3 and audioLimit 5, the third miss locks the screen,
     * and the fifth miss sounds the alarm.
     */
    private var lockLimit = 10000
    var lockAttempts = 0
    private var intruderLimit = 10000
    private var intruderAttempts = 0
    private var audioLimit = 10000
    private var audioAttempts = 0
    /**
     * mainHandler only clears the status text, and clearHandler only runs the delayed pattern
     * clean-up. Because they are separate, onPatternStart can cancel the clean-up without touching
     * the text reset.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    private var clearHandler = Handler(Looper.getMainLooper())
    private var fromSettings = false
    private var manageSpace = false
    var lockSettings = LockScreenSettings()
    /**
     * Filled by updateHintText with the stored PIN or pattern code, matching the view that
     * inflateLockViews creates. It stays empty when no lock is set.
     */
    private var expectedCode = ""

    /**
     * Maps a stored choice to an attempt count. A missing "lockLimit" defaults to "3" and the
     * other keys to "Unlimited". "Unlimited" and any unlisted text give 10000, a count a single
     * session practically does not reach. Example: "7" gives 7, so the seventh counted miss
     * reaches the limit.
     */
    private fun parseLimit(key: String): Int {
        val default = if (key == "lockLimit") "3" else "Unlimited"
        return when (preferences.getString(key, default)) {
            "Unlimited" -> 10000
            "1"         -> 1
            "3"         -> 3
            "5"         -> 5
            "7"         -> 7
            "10"        -> 10
            else        -> 10000
        }
    }

    /**
     * Shared success path for PIN and pattern. It records a package name in ForegroundService,
     * chosen by whether that service has started. It zeroes all three counters so the next lock
     * starts clean, arms the lock delay and re-enables native ads. Only then does it choose
     * between finishing and opening the reset screen.
     */
    private fun unlockWith(lock: String) {
        ForegroundService.apply {
            lastForegroundAppPackage = if (isServiceStarted) {
                "com.google.android.packageinstaller"
            } else {
                "com.android.settings"
            }
        }

        lockAttempts = 0
        intruderAttempts = 0
        audioAttempts = 0

        // The re-lock grace period is armed before the screen is closed or replaced, whichever
        // branch follows.
        applyLockDelay()

        appState.isNativeEnabled = true

        when (lock) {
            "Pin" -> {
                // PIN success finishes after 20 ms, while the pattern path finishes at once. Opened
                // from PatternPin, it only verifies the current lock, and the reset screen opens.
                if (cameFrom == "PatternPin") {
                    openResetPin()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 20)
                }
            }

            "Pattern" -> {
                // Unless opened from PatternPin, the pattern path logs a close event and adds one
                // source-specific event. A started service takes precedence over a settings
                // launch. It then finishes without the delay used for PIN.
                if (cameFrom != "PatternPin") {
                    logP01MarketEvent(
                        "Lock_screen_activity_pattern_close_99",
                        "Lock_screen_activity_pattern_close_99"
                    )

                    if (ForegroundService.isServiceStarted) {
                        logMarketEvent(
                            "M_package_installer_pattern_close",
                            "M_package_installer_pattern_close"
                        )
                    } else if (fromSettings) {
                        logMarketEvent(
                            "M_device_setting_pattern_close",
                            "M_device_setting_pattern_close"
                        )
                    }

                    finish()


                } else {
                    // Change selected Lock
                    openResetPin()
                }
            }
        }
    }

    /**
     * Picks the prompt text by lock type and by whether PatternPin opened the screen to verify the
     * current lock. It then sets expectedCode to the matching stored code, which the completion
     * callbacks compare against.
     */
    private fun updateHintText() {
        if (lockSettings.isPasswordTypePIN) {
            if (cameFrom != "PatternPin")
                binding?.mainLockLayout?.pinStatusText?.text = resources.getString(R.string.pin_message)
            else
                binding?.mainLockLayout?.pinStatusText?.text = getString(R.string.enter_current_pin)
            expectedCode = lockSettings.pinCode
        } else {
            if (cameFrom != "PatternPin")
                binding?.mainLockLayout?.pinStatusText?.text = resources.getString(R.string.pattern_message)
            else
                binding?.mainLockLayout?.pinStatusText?.text = getString(R.string.draw_current_pattern)
            expectedCode = lockSettings.patternCode
        }
    }

    /**
     * Inflates exactly one stub: the PIN keypad with its dot row when the type is PIN, otherwise
     * the pattern grid with this activity added as its listener. Everything that later configures
     * patternLockView or pinLockView depends on this running first, since both stay null
     * otherwise. Any failure is only logged.
     */
    private fun inflateLockViews() {
        try {
            if (lockSettings.isPasswordTypePIN) {
                binding?.mainLockLayout?.KeyPinViewStub?.setLayoutResource(R.layout.viewstub_pinlockview)
                binding?.mainLockLayout?.KeyPinViewStub?.inflate()?.let {
                    pinLockView = it.findViewById<View>(R.id.pin_lock_view) as PinLockView2
                    pinLockView?.setPinLockListener(this)
                    binding?.mainLockLayout?.dotsContainer?.let { showView(it) }
                    binding?.mainLockLayout?.KeyPinViewStub?.let { showView(it) }
                }
            } else {
                binding?.mainLockLayout?.keyPadStub?.setLayoutResource(R.layout.viewstub_patternlockview)
                val inflated = binding?.mainLockLayout?.keyPadStub?.inflate()
                patternLockView =
                    (inflated?.findViewById<View>(R.id.pattern_lock_view) as PatternLockView)
                patternLockView?.setAspectRatioEnabled(true)
                patternLockView?.setAspectRatio(0)
                patternLockView?.patternListeners?.add(this)
            }

            // The custom message is shown only when enabled. isSelected is set because a TextView
            // scrolls marquee text only while it is selected or focused.
            if (preferences.getBoolean("lock_screen_message_enabled")) {
                binding?.mainLockLayout?.lockScreenMessageLayout?.let {
                    showView(it)
                }

                binding?.mainLockLayout?.lockScreenMessageText?.text =
                    preferences.getString("lock_screen_message", "")

                binding?.mainLockLayout?.lockScreenMessageText?.isSelected = true
            }

        } catch (e: Exception) {
            Timber.d("Exception : inflateLockViews ${e.message} ")
        }
    }

    /**
     * Gives one 100 ms buzz when key vibration is on. It uses the effect API from API 26 and the
     * plain duration call below that. Any exception is swallowed, so vibration problems do not
     * interrupt PIN entry.
     */
    private fun vibrateKey() {
        try {
            if (lockSettings.keyVibration) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(
                        VibrationEffect.createOneShot(
                            100,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(100)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Reads the keys "lockLimit", "selfiLimit" and "audioLimit". The "selfiLimit" value becomes
     * intruderLimit, which gates the selfie.
     */
    private fun loadLimits() {
        lockLimit = parseLimit("lockLimit")
        intruderLimit = parseLimit("selfiLimit")
        audioLimit = parseLimit("audioLimit")
    }

    /**
     * Does nothing while a delay is already set, so a later unlock does not start a second timer.
     * Timed choices set the flag and start a timer that clears it. "Until screen off" sets the
     * flag with no timer, and "Always" leaves it false. Unknown text changes nothing. Example: "5
     * minutes" gives 5*60*1000 = 300000 ms.
     */
    private fun applyLockDelay() {
        if (!ForegroundService.isLockDelaySet) {
            when (preferences.getString("lockDelay", "Always")) {
                "Always" -> ForegroundService.isLockDelaySet = false
                "5 seconds" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer(5000)
                }

                "15 seconds" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer(15000)
                }

                "30 seconds" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer(30000)
                }

                "1 minute" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer(60000)
                }

                "5 minutes" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer((5 * 60 * 1000).toLong())
                }

                "10 minutes" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer((10 * 60 * 1000).toLong())
                }

                "20 minutes" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer((20 * 60 * 1000).toLong())
                }

                "30 minutes" -> {
                    ForegroundService.isLockDelaySet = true
                    startLockDelayTimer((30 * 60 * 1000).toLong())
                }

                "Until screen off" -> ForegroundService.isLockDelaySet = true
            }
        }
    }

    /**
     * onTick is empty; only onFinish matters. The timer is neither kept nor cancelled, so it keeps
     * running after this activity finishes and still clears the shared flag when it ends.
     */
    private fun startLockDelayTimer(duration: Long) {
        object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                ForegroundService.isLockDelaySet = false
            }
        }.start()
    }


    /**
     * The Glide request starts only when getThemeBackground returns a value. Disk caching is off,
     * and a failed load shows the error drawable. The visibility changes for imageView,
     * logoThemeBg and imgBottom run whether or not a request started.
     */
    private fun loadThemeBackground() {
        Timber.d("AppLockTag: getThemeCode ->${lockSettings.currentThemeCode}")
        try {
            getThemeBackground(lockSettings.currentThemeCode)?.let {
                Glide
                    .with(this)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.ic_theme_bg_one)
                    .into(object : CustomTarget<Drawable>() {
                        // Each target callback writes straight to the background view. A cleared
                        // load therefore leaves the placeholder it was given, which may be null.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            Timber.d("AppLockTag: onResourceReady")
                            binding?.lockScreenBackground?.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            Timber.d("AppLockTag: onLoadCleared")
                            binding?.lockScreenBackground?.background = placeholder
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Timber.d("AppLockTag: onLoadFailed")
                            binding?.lockScreenBackground?.background = errorDrawable
                        }
                    })
            }
            binding?.mainLockLayout?.let {
                showView(it.imageView)
                it.logoThemeBg.makeInvisible()
                it.imgBottom.makeInvisible()
            }
        } catch (ex: Exception) {
            Timber.d("Exception : setThemeBg -> $ex")
        }
    }


    /**
     * Writes the message into the inline error view and shows it. The shake callback hides the
     * view again, so it stays visible until the shake animation reports completion.
     */
    private fun showWrongToast(message: String) {
        binding?.mainLockLayout?.let {
            it.wrongToast.errorText.text = message
            showView(it.wrongToast.errorView)
        }
        binding?.mainLockLayout?.wrongToast?.errorView?.let {
            it.shakeLayout {
                binding?.mainLockLayout?.wrongToast?.errorView?.let {
                    hideView(it)
                }
            }
        }
    }

    /**
     * Opens PatternPin in the overlay container with identity "forgotPassword". A lockType of
     * "pin" becomes "pinUpdate", and any other value becomes "patternUpdate". replace removes any
     * fragment already in that container.
     */
    fun openResetPin() {
        binding?.mResetFragmentContainer?.let { showView(it) }
        val bundle = Bundle()
        val fragment: Fragment = PatternPin()

        bundle.putString("identity", "forgotPassword")
        if (lockSettings.lockType == "pin")
            bundle.putString("lockType", "pinUpdate")
        else
            bundle.putString("lockType", "patternUpdate")
        fragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mResetFragmentContainer, fragment)
        transaction.commit()
    }

    /**
     * A playing player is stopped, and any player is released and its reference cleared.
     */
    fun stopAlertSound() {
        try {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
        }
    }


    /**
     * The selfie check and the alarm check are independent, and each resets only its own counter
     * once reached. Example: intruderLimit 3 and audioLimit 5 take a selfie on misses 3 and 6 and
     * sound the alarm on miss 5.
     */
    private fun triggerIntruderActions() {
        if (intruderAttempts >= intruderLimit && lockSettings.selfieIntruderEnable) {
            Timber.d("AppLockTag: Take Selfie")
            intruderAttempts = 0

            selfieCapturer.takeSelfie(cameFrom, preferences
            )
        }

        // Any previous player is stopped and released before a new one is built, so repeated
        // triggers do not overlap. Playback happens only when the alarm stream volume is not zero.
        // The counter resets even when playback is skipped or throws.
        if (audioAttempts >= audioLimit && lockSettings.melveRexEnable) {
            Timber.d("AppLockTag: play AlertAudio")
            val audioUri = Uri.parse(preferences.getString("ringtoneUri", ""))
            try {
                mediaPlayer?.apply {
                    if (isPlaying) {
                        stop()
                    }
                    release()
                }
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(this@LockScreenActivity, audioUri)
                val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                    mediaPlayer?.setAudioStreamType(AudioManager.STREAM_ALARM)
                    mediaPlayer?.prepare()
                    mediaPlayer?.setVolume(200F, 200F)
                    mediaPlayer?.start()
                }
            } catch (e1: Exception) {
                Timber.d("playSoundException, $e1")
            }
            audioAttempts = 0
        }
    }

    /**
     * Ignored when no lock is set. A serialized match clears both dot lists and unlocks. A miss
     * shows the error and counts the failure. It then schedules the status and pattern clean-up,
     * may start the 15-second lockout, and finally runs the intruder checks.
     */
    override fun onPatternDetected(pattern: ArrayList<PatternLockView.Dot>?) {
        Timber.d("AppLockTag: onComplete PatternView")
        if (!noLockSet) {
            if (PatternSerializer.serialize(patternLockView, pattern) == expectedCode) {
                patternLockView?.pattern?.removeAll(pattern!!)
                pattern?.clear()

                unlockWith("Pattern")
            } else {
                showWrongToast(resources.getString(R.string.wrong_pattern_please_try_again))
                Timber.d(
                    "AppLockTag : LockLimit $lockLimit" +
                            " \n IntruderLimit $intruderLimit" +
                            " \n AudioLimit $audioLimit"
                )
                Timber.d(
                    "AppLockTag : LockAttempts $lockAttempts" +
                            " \n intruderAttempts $intruderAttempts" +
                            " \n AudioAttempts $audioAttempts"
                )

                // All three counters advance inside this block, so a miss is counted only while
                // the binding exists.
                binding?.mainLockLayout?.let { inflated ->
                    audioAttempts++
                    intruderAttempts++
                    lockAttempts++

                    patternLockView?.setViewMode(2)
                    inflated.pinStatusText.text = resources.getString(R.string.incorrect_pattern)
                    // Pending posts are removed first, so only the newest miss clears the status
                    // text, one second after it happened.
                    mainHandler.apply {
                        removeCallbacksAndMessages(null)
                        postDelayed(
                            {
                                binding?.mainLockLayout?.pinStatusText?.text = ""
                            },
                            1000
                        )
                    }

                    // The pattern clean-up runs 320 ms later unless onPatternStart cancels it
                    // because the user has started drawing again.
                    clearHandler.apply {
                        removeCallbacksAndMessages(null)
                        postDelayed(
                            ActionRunnable(5, this@LockScreenActivity, pattern),
                            320
                        )
                    }

                    // The lockout persists the flag and disables and clears the grid. It then
                    // counts down 15 s, updating the hint and progress once per second. onFinish
                    // clears the flag, re-enables the grid, resets lockAttempts and stops any
                    // alarm; the other two counters keep their values.
                    if (lockAttempts >= lockLimit) {
                        Timber.d("AppLockTag: Show Timer for password")
                        setTimeLimitFlag(true)
                        patternLockView?.isEnabled = false
                        binding?.dimDisableBackground?.let {
                            showView(it)
                        }
                        patternLockView?.pattern?.removeAll(pattern!!)
                        pattern?.clear()
                        binding?.hintText?.let {
                            showView(it)
                        }
                        object : CountDownTimer(15000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Integer division truncates. Example: a tick with 14999 ms left
                                // shows 14.
                                val timeRemaining = (millisUntilFinished / 1000).toInt()
                                binding?.hintText?.text = timeRemaining.toString()
                                binding?.timerProgressBar?.progress = timeRemaining.toInt()
                            }

                            override fun onFinish() {
                                setTimeLimitFlag(false)
                                patternLockView?.isEnabled = true
                                binding?.dimDisableBackground?.let {
                                    hideView(it)
                                }
                                binding?.hintText?.let {
                                    hideView(it)
                                }
                                binding?.hintText?.setText("")
                                lockAttempts = 0
                                stopAlertSound()
                            }
                        }.start()
                    }
                }
                triggerIntruderActions()
            }
        }
    }

    /**
     * Starting a new pattern cancels the clean-up queued by the last miss and clears leftover
     * dots. This way the delayed runnable cannot act on the grid while a new pattern is being
     * drawn.
     */
    override fun onPatternStart() {
        clearHandler.removeCallbacksAndMessages(null)
        patternLockView?.pattern?.clear()
    }

    override fun onPatternCleared() {
    }

    /**
     * For launches from MainActivity, this sets "mainLock" to true. If a primary interstitial is
     * ready, the launch is not for manage space and no interstitial is showing, it shows the ad
     * instead of calling super.finish. The dismiss callback later launches LockScreenFinishAction.
     * Every other case calls super.finish at once. The biometric prompt is cancelled in all cases.
     */
    override fun finish() {
        Timber.d("checkClosing: yes ActivityFinish")
        Timber.d("LockScreenActivityCheck : cameFrom $cameFrom")

        if (cameFrom == "MainActivity") {
            preferences.putBoolean("mainLock", true)
            Timber.d("walawalawala: 4")
            Timber.d("LockScreenActivityCheck : isInterAlreadyShowing ${AdsHelper.interstitialShowing}")
            if (appState.interstitialAdPrimary != null && !manageSpace && !AdsHelper.interstitialShowing) {
                Timber.d("LockScreenActivityCheck : inside if")
                Timber.d("checkClosing: 3-1")
                // adClosing keeps onResume from raising the biometric prompt again while the ad
                // runs. Any alarm is stopped before the ad appears.
                adClosing = true
                stopAlertSound()

                appState.interstitialAdPrimary?.let { ad ->
                    AdsHelper.showInterstitialAd(
                        ad,
                        this@LockScreenActivity,
                        "LockScreen",
                        { success ->

                            Timber.d("LockScreenActivityCheck : inside show Inter")
                            Timber.d("splashInterstitial onAdDismissed x $destroyAlreadyCalled")
                            interAdShowing = false
                            if (success) {
                                Timber.d("checkClosing: 3-2")

                                // If onStop or onDestroy ran while the ad was up, "mainLock" is
                                // cleared unless the screen went off. When the screen did go off,
                                // only the screen-off flag is consumed.
                                if (destroyAlreadyCalled) {
                                    if (!ForegroundService.isScreenOff) {
                                        preferences.putBoolean("mainLock", false)
                                    } else {
                                        ForegroundService.isScreenOff = false
                                    }
                                }

                                // LockScreenFinishAction is launched only when no tertiary native
                                // ad is held. launchWhenResumed holds it until the activity is
                                // resumed again.
                                if (appState.nativeAdTertiary == null) {
                                    Timber.d("checkClosing: 3-3")
                                    @Suppress("DEPRECATION")
                                    lifecycleScope.launchWhenResumed(
                                        LockScreenFinishAction(
                                            this@LockScreenActivity
                                        )
                                    )
                                }
                            }
                        },
                        {
                            // The second callback runs when the ad is shown. It marks the ad as
                            // showing and drops the primary ad reference, so the same ad is not
                            // offered twice.
                            interAdShowing = true
                            appState.interstitialAdPrimary = null
                            Timber.d("splashInterstitial onAdShown ")
                        },
                        preferences
                    )
                }
            } else {
                Timber.d("checkClosing: 4-2")
                super.finish()
            }
        } else {
            Timber.d("checkClosing: 5")
            super.finish()
        }
        biometricPrompt?.cancelAuthentication()
    }


    @SuppressLint("MissingPermission")
    override fun onPinCleared() {
        vibrateKey()
    }

    /**
     * Dot indices 1 to 4 map to the four dot views. Any other value, including null, changes
     * nothing.
     */
    override fun onPinDigitAdded(filledDot: Int?) {
        Timber.d("PinLockView : filledDot $filledDot")
        binding?.mainLockLayout?.let {
            when (filledDot) {
                1 -> it.dotOne.setBackgroundResource(R.drawable.filled_dot)
                2 -> it.dotTwo.setBackgroundResource(R.drawable.filled_dot)
                3 -> it.dotThree.setBackgroundResource(R.drawable.filled_dot)
                4 -> it.dotFour.setBackgroundResource(R.drawable.filled_dot)
            }
        }
    }

    override fun onPinDigitRemoved(unfilledDot: Int?) {
        Timber.d("PinLockView : unfilledDot $unfilledDot")
        binding?.mainLockLayout?.let {
            when (unfilledDot) {
                1 -> it.dotOne.setBackgroundResource(R.drawable.empty_dot)
                2 -> it.dotTwo.setBackgroundResource(R.drawable.empty_dot)
                3 -> it.dotThree.setBackgroundResource(R.drawable.empty_dot)
                4 -> it.dotFour.setBackgroundResource(R.drawable.empty_dot)
            }
        }
    }

    override fun onPinKeyPressed() {
        vibrateKey()
    }

    override fun onPinReset() {
    }

    /**
     * Vibrates on every completed entry and then does nothing more when no lock is set. Equality
     * with expectedCode unlocks. A miss disables input and paints all four dots red. Input is
     * re-enabled, the dots emptied and the keypad reset only when the shake animation ends.
     */
    override fun onPinCompleted(pin: String?) {
        Timber.d("AppLockTag: onComplete pinView")
        vibrateKey()
        if (!noLockSet) {
            if (pin == expectedCode) {
                unlockWith("Pin")
            } else {
                showWrongToast(resources.getString(R.string.wrong_pin_please_try_again))

                // Here the three counters advance on every miss, before the lockout check below.
                audioAttempts++
                intruderAttempts++
                lockAttempts++

                pinLockView?.setInputEnabled(
                    false

                )
                Timber.d("PinLockView : wrongPinLockBkg")
                binding?.mainLockLayout?.let { view ->
                    view.dotOne.setBackgroundResource(R.drawable.filled_dot_red)
                    view.dotTwo.setBackgroundResource(R.drawable.filled_dot_red)
                    view.dotThree.setBackgroundResource(R.drawable.filled_dot_red)
                    view.dotFour.setBackgroundResource(R.drawable.filled_dot_red)
                }
                binding?.mainLockLayout?.dotsContainer?.let {
                    it.shakeLayout {
                        pinLockView?.setInputEnabled(true)
                        binding?.mainLockLayout?.let { view ->
                            view.dotOne.setBackgroundResource(R.drawable.empty_dot)
                            view.dotTwo.setBackgroundResource(R.drawable.empty_dot)
                            view.dotThree.setBackgroundResource(R.drawable.empty_dot)
                            view.dotFour.setBackgroundResource(R.drawable.empty_dot)
                        }

                        pinLockView?.resetPinLockView()
                    }
                }

                binding?.mainLockLayout?.pinStatusText?.text =
                    resources.getString(R.string.incorrect_pin)
                // Earlier posts on mainHandler are not removed on this path, so each miss queues
                // its own clear of the status text after one second.
                mainHandler.postDelayed({
                    binding?.mainLockLayout?.pinStatusText?.text =
                        ""
                }, 1000)

                // This is the same 15-second lockout as the pattern path, but each tick also
                // stores the remaining milliseconds under "timer". Example: if the activity is
                // recreated with 9400 ms stored, applyTimeLimit counts down from 9400 and first
                // shows 9.
                if (lockAttempts >= lockLimit) {
                    Timber.d("AppLockTag: Show Timer for password")

                    pinLockView?.resetPinLockView()

                    binding?.hintText?.let {
                        showView(it)
                    }

                    binding?.dimDisableBackground?.let {
                        showView(it)
                    }

                    setTimeLimitFlag(true)
                    object : CountDownTimer(15000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            preferences.putLong("timer", millisUntilFinished)
                            val timeRemaining = (millisUntilFinished / 1000).toInt()
                            binding?.hintText?.text = timeRemaining.toString()
                            binding?.timerProgressBar?.progress = timeRemaining
                        }

                        override fun onFinish() {
                            setTimeLimitFlag(false)
                            pinLockView?.let { showView(it) }
                            binding?.dimDisableBackground?.let {
                                hideView(it)
                            }
                            pinLockView?.resetPinLockView()

                            binding?.hintText?.let {
                                hideView(it)
                            }
                            binding?.hintText?.setText("")
                            lockAttempts = 0
                            stopAlertSound()
                        }
                    }.start()
                }
                triggerIntruderActions()
            }
        }
    }

    /**
     * When opened from PatternPin, back closes the screen with a fade-out. Otherwise back starts
     * the home screen in a new task and leaves this activity alive, so it leads home rather than
     * to the app behind the lock.
     */
    override fun onBackPressed() {
        Timber.d("LockScreenActivity : onBackPressed ")

        try {
            if (cameFrom == "PatternPin") {
                appState.isNativeEnabled = false
                finish()
                @Suppress("DEPRECATION")
                overridePendingTransition(0, R.anim.fade_out)
            } else {
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startMain)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * The binding is inflated and LocaleHelper attached before super.onCreate. Portrait
     * orientation is requested on every version except API 26.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LockScreenBinding.inflate(layoutInflater)
        LocaleHelper.onAttach(this)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            @Suppress("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        Timber.d("AppLockLimit : onCreate")

        setEdgeToEdge()

        // Bottom padding equals the navigation bar height held by the repository, which keeps the
        // lock content above the bar while drawing edge to edge.
        binding?.mainLockLayout?.lockContentLayout?.setPadding(
            0,
            0,
            0,
            viewModel.repository.navBarHeight
        )

        super.onCreate(savedInstanceState)

        // Settings are loaded before anything below reads lockSettings. CommandCollector then
        // receives the config flow for as long as lifecycleScope is active.
        lockSettings = loadLockScreenSettings(preferences)

        lifecycleScope.launch {
            collectLockState()
        }

        Timber.d("isManageSpaceCheck :  onCreate")

        preferences.putBoolean("isSplashBtnPressed", true)

        logP01MarketEvent("Lock_screen_activity_shown_99", "Lock_screen_activity_shown_99")

        try {
            appState.isNativeEnabled = false
            preferences.putBoolean("mainLock", false)
            // cameFrom defaults to an empty string when the "appPackage" extra is missing, and
            // missing boolean extras count as false.
            cameFrom =
                intent?.extras?.getString("appPackage") ?: ""

            manageSpace = intent?.extras?.getBoolean("manageSpace") ?: false
            fromSettings = intent?.extras?.getBoolean("settings") ?: false

            Timber.d("isManageSpaceCheck : $manageSpace")

            // While an overlay is pending, a launch for any other app is finished at this point.
            // Launches from MainActivity and PatternPin are exempt.
            if (ForegroundService.isOverlayPending && cameFrom != "MainActivity" && cameFrom != "PatternPin") {
                Timber.d("AppLockTag :  finish")
                appState.isNativeEnabled = true

                finish()
            }

            setContentView(binding?.root)

            loadThemeBackground()

            if (cameFrom != "PatternPin")
                overridePendingTransition(0, 0)

            // This must come before the stealth, vibration and randomized-key settings below,
            // because they act on the views it creates and are skipped while those views are null.
            inflateLockViews()

            // A fresh player is created here, and triggerIntruderActions releases whatever player
            // is held before building its own.
            mediaPlayer = MediaPlayer()
            loadLimits()


            patternLockView?.setInStealthMode(preferences.getBoolean("patternStealthMode"))
            patternLockView?.setTactileFeedbackEnabled(preferences.getBoolean("pinPatternVibration"))
            pinLockView?.setRandomizedKeys(preferences.getBoolean("randomPin"))

            binding?.mainLockLayout?.let {
                // noLockSet must be known before updateHintText and before any input arrives.
                // applyTimeLimit then resumes or clears a persisted lockout, and the password text
                // and the dim overlay get their click handlers.
                noLockSet = lockSettings.patternCode == "" && lockSettings.pinCode == ""
                if (!noLockSet) {
                    updateHintText()
                }

                applyTimeLimit()

                it.parentLockPasswordText.setOnClickListener(ActionClickListener(this, 1))
                binding?.dimDisableBackground?.setOnClickListener(DimBackgroundClickListener())
            }
        } catch (ex: IllegalStateException) {
            // Every catch only logs, so a failure partway through leaves the screen with whatever
            // was set up before the throwing step.
            Timber.d("isManageSpaceCheck -> Exception ${ex.message}")

        } catch (ex: IllegalArgumentException) {
            Timber.d("isManageSpaceCheck -> Exception ${ex.message}")

        } catch (ex: RuntimeException) {
            Timber.d("isManageSpaceCheck -> Exception ${ex.message}")

        } catch (ex: RemoteException) {
            Timber.d("isManageSpaceCheck -> Exception ${ex.message}")

        } catch (ex: Exception) {
            Timber.d("isManageSpaceCheck -> Exception $ex")
        }
    }

    /**
     * Suspends while the flow stays active. It runs inside the coroutine launched in onCreate and
     * ends when lifecycleScope is cancelled.
     */
    private suspend fun collectLockState() {
        appState.configFlow.collect(CommandCollector(this@LockScreenActivity))
    }

    /**
     * Enters the lockout when lockSettings.isTimeLimit was loaded as true or the attempt count has
     * reached the limit. It disables input and shows the dim overlay and hint. Both onFinish and
     * the else branch clear the flag, reset lockAttempts, re-enable the pattern grid and hide the
     * overlay and hint. For a PIN lock they also reset the keypad.
     */
    private fun applyTimeLimit() {
        if (lockSettings.isTimeLimit || lockAttempts >= lockLimit) {
            if (lockSettings.lockType == "pin") {
                pinLockView?.resetPinLockView()
                binding?.dimDisableBackground?.let {
                    showView(it)
                }
            }
            patternLockView?.isEnabled = false

            binding?.dimDisableBackground?.let {
                showView(it)
            }

            binding?.hintText?.let {
                showView(it)
            }

            setTimeLimitFlag(true)

            // The countdown resumes from the stored remainder, or 5000 ms if nothing was stored,
            // and saves each tick so a further restart continues from there. Example: a biometric
            // failure stores 15000 first, giving a full 15-second lockout.
            val millisInFuture = preferences.getLong("timer", 5000)

            object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    preferences.putLong("timer", millisUntilFinished)
                    val timeRemaining = (millisUntilFinished / 1000).toInt()
                    binding?.hintText?.text = timeRemaining.toString()
                    binding?.timerProgressBar?.progress = timeRemaining
                }

                override fun onFinish() {
                    setTimeLimitFlag(false)
                    if (lockSettings.lockType == "pin") {
                        pinLockView?.let { showView(it) }
                        binding?.dimDisableBackground?.let {
                            hideView(it)
                        }
                        pinLockView?.resetPinLockView()
                    }

                    binding?.hintText?.let {
                        hideView(it)
                    }
                    lockAttempts = 0
                    patternLockView?.isEnabled = true
                    binding?.dimDisableBackground?.let {
                        hideView(it)
                    }
                    stopAlertSound()
                }
            }.start()

            // Cancels any open biometric prompt, so biometric entry is closed while the lockout
            // runs.
            biometricPrompt?.cancelAuthentication()
        } else {
            setTimeLimitFlag(false)
            if (lockSettings.lockType == "pin") {
                pinLockView?.let { showView(it) }
                binding?.dimDisableBackground?.let {
                    hideView(it)
                }
                pinLockView?.resetPinLockView()
            }
            binding?.hintText?.let {
                hideView(it)
            }
            lockAttempts = 0
            patternLockView?.isEnabled = true
            binding?.dimDisableBackground?.let {
                hideView(it)
            }
        }
    }

    /**
     * Only the preference is written; lockSettings.isTimeLimit in this instance keeps the value
     * read in onCreate.
     */
    fun setTimeLimitFlag(timeLimitFlag: Boolean) {
        preferences.putBoolean("isTimeLimit", timeLimitFlag)
    }

    /**
     * Acts only when fingerprint or face unlock is enabled and lockSettings.isTimeLimit, as read
     * in onCreate, is false. Each call builds a new prompt on the main executor and posts
     * ShowPromptAction 500 ms later. Errors while building are logged.
     */
    fun showBiometricPrompt(context: Context) {
        if (lockSettings.isFingerprintEnable || lockSettings.isFaceAuthEnable) {
            Timber.d("LockScreenActivity Biometric called ->")
            if (!lockSettings.isTimeLimit) {
                try {
                    executor = ContextCompat.getMainExecutor(context)
                    biometricPrompt =
                        BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                            // Authentication errors, including the negative button, count no
                            // attempt and change nothing on screen.
                            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            }

                            // A rejected biometric counts like a wrong PIN or pattern on all three
                            // counters. On reaching the limit, it stores 15000 under "timer"
                            // before calling applyTimeLimit, so the lockout runs a full 15 s. The
                            // intruder checks follow in either case.
                            override fun onAuthenticationFailed() {
                                Timber.d("my->fingerprint failed")
                                audioAttempts++
                                intruderAttempts++
                                lockAttempts++
                                if (this@LockScreenActivity.isServiceRunning(ForegroundService::class.java)) {
                                    if (lockAttempts >= lockLimit) {
                                        setTimeLimitFlag(true)
                                        preferences.putLong("timer", 15000)
                                        applyTimeLimit()
                                    }
                                    triggerIntruderActions()
                                } else {
                                    if (lockAttempts >= lockLimit) {
                                        setTimeLimitFlag(true)
                                        preferences.putLong("timer", 15000)
                                        applyTimeLimit()
                                    }
                                    triggerIntruderActions()
                                }
                            }

                            // Follows the same steps as unlockWith for the package name, lock
                            // delay, native ads, close events and the finish or reset choice. It
                            // also closes the app-open ad manager and leaves all three counters
                            // unchanged. Any exception in these steps is swallowed.
                            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                ForegroundService.apply {
                                    lastForegroundAppPackage = if (isServiceStarted) {
                                        "com.google.android.packageinstaller"
                                    } else {
                                        "com.android.settings"
                                    }
                                }

                                try {
                                    // Any non-zero "animPosition" makes the close animated; 0 or a
                                    // missing value does not.
                                    val animated = preferences.getInt("animPosition") != 0
                                    appState.appOpenAdManager?.close("AppLockScreen", animated)

                                    applyLockDelay()

                                    appState.isNativeEnabled = true

                                    if (ForegroundService.isServiceStarted) {
                                        logMarketEvent(
                                            "M_package_installer_biometric_close",
                                            "M_package_installer_biometric_close"
                                        )
                                    } else if (fromSettings) {
                                        logMarketEvent(
                                            "M_device_setting_biometric_close",
                                            "M_device_setting_biometric_close"
                                        )
                                    }

                                    if (cameFrom != "PatternPin") {
                                        logP01MarketEvent(
                                            "Lock_screen_activity_biometric_close_99",
                                            "Lock_screen_activity_biometric_close_99"
                                        )
                                        finish()
                                    } else {
                                        // Change selected Lock
                                        openResetPin()
                                    }

                                } catch (ex: Exception) {
                                }
                            }

                        })

                    // Without face unlock, only strong biometrics are allowed; with it, the
                    // library's default authenticators apply. The negative button text is required
                    // because device credential is not among the allowed authenticators.
                    promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_unlock))
                        .setDescription(getString(R.string.biometric_prompt_message))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setConfirmationRequired(false)
                        .apply {
                            if (!lockSettings.isFaceAuthEnable)
                                setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        }
                        .build()

                    // ShowPromptAction calls authenticate 500 ms after the prompt and its info are
                    // built.
                    postDelayedOnMainThread(ShowPromptAction(this), 500)
                } catch (e: Exception) {
                    Timber.d("LockScreenActivity Biometric Exception -> $e")
                }
            }
        }
    }

    /**
     * For settings launches with a network, a banner is created once and shared through
     * appState.adViewSecondary. When "removeAds" is set, that reference is cleared first and no
     * banner loads. A banner that already exists is not recreated.
     */
    override fun onStart() {
        super.onStart()

        if (isNetworkConnected(this) && this.fromSettings) {
            val isAdRemoved = preferences.getBoolean("removeAds")
            if (isAdRemoved) {
                appState.adViewSecondary = null
            }

            if (!isAdRemoved && appState.adViewSecondary == null) {
                Timber.d( "AppLockAds: loadBanner called ")

                try {
                    ignoreMessage(
                        this,
                        "OtherApp Banner Requested"
                    )
                    val adView = AdView(this)
                    appState.adViewSecondary = adView
                    binding?.mainLockLayout?.bannerContainer?.let {
                        it.addView(adView)
                        adView.adUnitId = resources.getString(R.string.lockscreen_banner)
                        val display = windowManager.defaultDisplay
                        val outMetrics = DisplayMetrics()
                        display?.getMetrics(outMetrics)

                        val density = outMetrics.density

                        // Falls back to the screen width while the container is not measured yet
                        val adWidth = binding?.mainLockLayout?.bannerContainer?.let { container ->
                            val containerWidth = container.width.toFloat()
                            ((if (containerWidth == 0f) outMetrics.widthPixels.toFloat() else containerWidth) / density).toInt()
                        } ?: 0

                        // adWidth is in dp. Example: an unmeasured container on a 1080 px screen
                        // at density 2.75 gives 392. A 1000 px container at density 2.5 gives 400.
                        val adSize =
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                this,
                                adWidth
                            )
                        adView.setAdSize(adSize)

                        // Create an ad request.
                        val adRequest = AdRequest.Builder().build()
                        adView.adListener = BannerAdListener(this, this)
                        // Start loading the ad in the background.
                        adView.loadAd(adRequest)
                    }
                } catch (ex: Exception) {
                    Timber.d( "AppLockAds: loadBanner called exception $ex ")

                }
            } else {
                Timber.d( "AppLockAds: Not loaded Ad rem: $isAdRemoved")
            }
        }
        // The password text is hidden for settings and PatternPin launches. Otherwise it is shown
        // only when lockInit is non-empty.
        if (this.fromSettings || cameFrom == "PatternPin") {
            binding?.mainLockLayout?.parentLockPasswordText?.let { hideView(it) }
        } else {
            if (lockSettings.lockInit != "") {
                binding?.mainLockLayout?.parentLockPasswordText?.let { showView(it) }
            }
        }

        try {
            // The fake error screen covers the lock only for settings launches with fakeError on.
            // onResume holds back the biometric prompt in that same case.
            if (lockSettings.fakeError && fromSettings) {
                binding?.fakeErrorLayout?.let { showView(it) }
                binding?.fakeErrorButton?.let { view -> setOnClickAction(view, FakeErrorClickAction(this)) }
                binding?.fakeErrorButton?.setOnLongClickListener(LockScreenLongClickListener(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On a connected normal launch, LoadInterCoroutine runs in lifecycleScope only when
        // cameFrom is MainActivity, while bannerPending is cleared for every such launch.
        if (isNetworkConnected(this) && !fromSettings && !manageSpace) {
            if (cameFrom == "MainActivity") {
                lifecycleScope.launch(block = LoadInterCoroutine(this@LockScreenActivity))
            }
            bannerPending = false
        }
    }

    /**
     * Resets shared and per-session state. It writes the same package name as unlockWith and sets
     * isLockDelayActive false. It also zeroes the counters, stops the alarm, drops pending
     * status-text posts and clears the pattern view reference.
     */
    override fun onDestroy() {
        super.onDestroy()

        ForegroundService.apply {
            lastForegroundAppPackage = if (isServiceStarted) {
                "com.google.android.packageinstaller"
            } else {
                "com.android.settings"
            }
        }

        Timber.d( "splashInterstitial onDestroy destroyAlreadyCalled $destroyAlreadyCalled")
        logP01MarketEvent("Lock_screen_activity_close_99", "Lock_screen_activity_close_99")

        destroyAlreadyCalled = true
        mainHandler.removeCallbacksAndMessages(null)
        pinLockView?.resetPinLockView()
        patternLockView = null
        ForegroundService.isLockDelayActive = false
        interAdShowing = false
        try {
            stopAlertSound()
            lockAttempts = 0
            intruderAttempts = 0
            audioAttempts = 0
        } catch (e: Exception) {
            Timber.d("Error2 $e")
        }

        Timber.d("callbackLock onDestroy: ")
    }

    override fun onPause() {
        super.onPause()

        Timber.d("TAG, Lifecycle-onPause: ")

        // Launches for other apps use no transition, while MainActivity and PatternPin launches
        // fade out.
        if (cameFrom != "MainActivity" && cameFrom != "PatternPin") {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, R.anim.fade_out)
        }

        Timber.d("callbackLock onPause: ")
    }

    /**
     * The prompt is skipped while "forgotPassword" is true or an interstitial is closing. A
     * settings launch gets it only when fake error is off. isLockDelayActive stays true until
     * onStop or onDestroy clears it.
     */
    override fun onResume() {
        super.onResume()

        if(!preferences.getBoolean("forgotPassword")){

            Timber.d("LockScreenActivity Biometric called from onresume ->")
            if (!adClosing) {
                if (!fromSettings) {
                    showBiometricPrompt(this)
                }

                if (fromSettings && !lockSettings.fakeError) {
                    showBiometricPrompt(this)
                }
            }
        }


        ForegroundService.isLockDelayActive = true
    }

    /**
     * destroyAlreadyCalled is set on every stop, so the interstitial callback treats a stop like a
     * destroy. A settings launch destroys its shared banner and finishes here, so it does not
     * remain in the background.
     */
    public override fun onStop() {
        super.onStop()
        Timber.d("TAG, Lifecycle-onStop: ")
        this.destroyAlreadyCalled = true
        stopAlertSound()
        if (fromSettings) {
            fromSettings = false
            appState.adViewSecondary?.destroy()
            appState.adViewSecondary = null
            finish()
        }
        analytics?.stopSound()
        ForegroundService.isLockDelayActive = false
        Timber.d("callbackLock onStop: ")
    }

    /**
     * Holds the activity and, when run, starts authentication with the prompt and info built in
     * showBiometricPrompt. If no prompt exists, the safe call skips the call and promptInfo is
     * never read.
     */
    private class ShowPromptAction(private val activity: LockScreenActivity) : Runnable {
        override fun run() {
            activity.biometricPrompt?.authenticate(activity.promptInfo)
            Timber.d("LockScreenActivity Biometric Shown ->")
        }
    }
}
