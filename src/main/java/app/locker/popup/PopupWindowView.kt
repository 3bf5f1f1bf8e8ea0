package app.locker.popup

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ads.config.Repository
import app.callbacks.ActionRunnable
import app.callbacks.UiTaskRunnable
import app.dialogs.ThemeUtils
import app.dialogs.hideView
import app.dialogs.isNetworkConnected
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.showView
import app.pinlock.PinLockCallbacks
import app.ui.binding.LoadingBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.locker.otherAppsLock.DummyLiteActivity
import com.example.applocker.ui.locker.otherAppsLock.LockScreenHelper
import com.example.applocker.ui.locker.utils.patternLockView.PatternListener
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView
import com.example.applocker.ui.locker.utils.patternLockView.PatternSerializer
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.TinyDb

/**
 * The overlay lock window that the lock service puts over a locked app. It shows the PIN pad or
 * the pattern view, counts wrong attempts (15 s lockout, intruder selfie, audible alert), and
 * starts a helper activity that keeps the window in front and runs the biometric prompt.
 */
class PopupWindowView(val context: Context, private val service: ForegroundService) :
    PatternListener, PinLockCallbacks, KoinComponent {

    val settingsRepository: Repository by inject()
    val prefs: TinyDb get() = settingsRepository.tinyDb

    var binding: LoadingBinding? = null
    var windowManager: WindowManager? = null
    var patternLockView: PatternLockView? = null
    var pinLockView: PinLockView2? = null
    var mediaPlayer: MediaPlayer? = null

    var lockAttempts = 0
    var intruderAttempts = 0
    var audioAttempts = 0
    var lockLimit = 10000
    var intruderLimit = 10000
    var audioLimit = 10000

    private var expectedCode = ""
    private var isPin = false
    private var timeLimitTimer: CountDownTimer? = null
    private val mainHandler = Handler(Looper.getMainLooper())


    /** Called by the lock check when a locked app comes to the front. */
    fun OnDialogOpen(isRecentLock: Boolean) {
        AppLogger.info("PopFlow: OnDialogOpen recent=$isRecentLock")
        logP01MarketEvent("Other_apps_lock_screen_shown_99", "Other_apps_lock_screen_shown_99")
        open(isRecentLock)
    }

    /** Shows the window unless it is already showing. */
    fun open(isRecentLock: Boolean) {
        if (windowManager != null) return
        try {
            val themed = ContextThemeWrapper(context, R.style.AppTheme)
            val b = LoadingBinding.inflate(LayoutInflater.from(themed))
            binding = b
            loadLimits()
            inflateLockViews(b)
            loadThemeBackground()
            if (prefs.getBoolean("fakeError") && !isRecentLock) {
                b.contentLayout.showView()
                b.actionLayout.setOnClickListener { goHome() }
                b.actionLayout.setOnLongClickListener(FakeErrorLongClickListener(this))
            }
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.addView(b.root, layoutParams())
            windowManager = wm
            applyTimeLimit()
            loadBanner(b)
            startHelperActivity()
            if (!prefs.getBoolean("isNewFpsTaken")) checkFps()
        } catch (e: Exception) {
            AppLogger.info("PopFlow: open failed $e")
            binding = null
            windowManager = null
        }
    }

    /** Removes the window; the helper activities finish on the "close" command. */
    fun close(from: String, animated: Boolean) {
        AppLogger.info("PopFlow: close from $from")
        ForegroundService.isJalriVioOpen = false
        val root = binding?.root ?: return
        CoroutineScope(Dispatchers.Main).launch { sendClose() }
        val clear = ClearObjectsAction(this, root)
        if (animated) {
            root.animate().alpha(0f).setDuration(250).withEndAction { clear() }.start()
        } else {
            clear()
        }
    }

    fun removeView() {
        timeLimitTimer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        try {
            binding?.root?.let { windowManager?.removeView(it) }
        } catch (e: Exception) {
            AppLogger.info("PopFlow: removeView $e")
        }
        windowManager = null
        binding = null
        patternLockView = null
        pinLockView = null
    }

    fun setInputEnabled(enabled: Boolean) {
        pinLockView?.setInputEnabled(enabled)
        patternLockView?.isEnabled = enabled
    }

    fun setTimeLimit(isTimeLimit: Boolean) {
        prefs.putBoolean("isTimeLimit", isTimeLimit)
    }

    /**
     * Resumes a stored lockout: the countdown runs from "timer" (default 5 s) with input disabled.
     * Without a lockout, input is enabled and the attempt count starts over.
     */
    fun applyTimeLimit() {
        if (prefs.getBoolean("isTimeLimit")) {
            setInputEnabled(false)
            pinLockView?.resetPinLockView()
            binding?.loadingContainer?.showView()
            binding?.titleText?.showView()
            timeLimitTimer?.cancel()
            timeLimitTimer = object : CountDownTimer(prefs.getLong("timer", 5000), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    prefs.putLong("timer", millisUntilFinished)
                    val seconds = (millisUntilFinished / 1000).toInt()
                    binding?.titleText?.text = seconds.toString()
                    binding?.progressBarI?.progress = seconds
                }

                override fun onFinish() {
                    setTimeLimit(false)
                    endLockout()
                }
            }.start()
        } else {
            endLockout()
        }
    }

    private fun endLockout() {
        setInputEnabled(true)
        pinLockView?.resetPinLockView()
        binding?.loadingContainer?.hideView()
        binding?.titleText?.hideView()
        lockAttempts = 0
        stopSound()
    }

    fun playAlertSound(context: Context, uri: Uri) {
        try {
            stopSound()
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // With the alarm stream muted, the sound is neither prepared nor started.
            if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                MediaPlayer().also { mediaPlayer = it }.apply {
                    setDataSource(context, uri)
                    @Suppress("DEPRECATION")
                    setAudioStreamType(AudioManager.STREAM_ALARM)
                    prepare()
                    start()
                }
            }
        } catch (e: Exception) {
            AppLogger.info("playSoundException, $e")
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun stopSound() {
        try {
            mediaPlayer?.let {
                if (it.isPlaying) it.stop()
                it.release()
            }
        } catch (e: Exception) {
        }
        mediaPlayer = null
    }

    override fun onPatternStart() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPatternCleared() {
    }

    override fun onPatternDetected(pattern: ArrayList<PatternLockView.Dot>?) {
        if (expectedCode.isEmpty()) return
        if (PatternSerializer.serialize(patternLockView, pattern) == expectedCode) {
            unlock("pattern")
            return
        }
        countFailure()
        patternLockView?.setViewMode(2)
        binding?.headerInclude?.pinStatusText?.text = context.getString(R.string.incorrect_pattern)
        val drawn = ArrayList(pattern ?: emptyList())
        mainHandler.postDelayed({
            binding?.headerInclude?.pinStatusText?.text = context.getString(R.string.pattern_message)
            patternLockView?.pattern?.removeAll(drawn)
        }, 1000)
        if (lockAttempts >= lockLimit) {
            setTimeLimit(true)
            patternLockView?.isEnabled = false
            binding?.loadingContainer?.showView()
            binding?.titleText?.showView()
            PopupCountdownTimer(this, drawn).start()
        }
        triggerIntruderActions()
    }

    override fun onPinCleared() {
    }

    override fun onPinDigitAdded(filledDot: Int?) {
        dotFor(filledDot)?.setBackgroundResource(R.drawable.filled_dot)
    }

    override fun onPinDigitRemoved(unfilledDot: Int?) {
        dotFor(unfilledDot)?.setBackgroundResource(R.drawable.empty_dot)
    }

    override fun onPinKeyPressed() {
    }

    override fun onPinReset() {
    }

    override fun onPinCompleted(pin: String?) {
        if (expectedCode.isEmpty()) return
        if (pin == expectedCode) {
            unlock("pin")
            return
        }
        countFailure()
        for (i in 1..4) dotFor(i)?.setBackgroundResource(R.drawable.empty_dot)
        pinLockView?.resetPinLockView()
        binding?.headerInclude?.pinStatusText?.text = context.getString(R.string.incorrect_pin)
        mainHandler.postDelayed(UiTaskRunnable(this, 3), 1000)
        if (lockAttempts >= lockLimit) {
            setTimeLimit(true)
            prefs.putLong("timer", 15000L)
            applyTimeLimit()
        }
        triggerIntruderActions()
    }

    private fun dotFor(index: Int?): View? = binding?.headerInclude?.let {
        when (index) {
            1 -> it.dot1
            2 -> it.dot2
            3 -> it.dot3
            4 -> it.dot4
            else -> null
        }
    }

    private fun countFailure() {
        lockAttempts++
        intruderAttempts++
        audioAttempts++
    }

    /** Each counter resets when its action fires, so the action repeats every N failures. */
    private fun triggerIntruderActions() {
        if (intruderAttempts >= intruderLimit && prefs.getBoolean("selfieIntruder")) {
            intruderAttempts = 0
            CoroutineScope(Dispatchers.Main).launch { sendTakeIntruderSelfie() }
        }
        if (audioAttempts >= audioLimit && prefs.getBoolean("audibleAlert")) {
            playAlertSound(context, Uri.parse(prefs.getString("ringtoneUri", "")))
            audioAttempts = 0
        }
    }

    private fun unlock(type: String) {
        lockAttempts = 0
        intruderAttempts = 0
        audioAttempts = 0
        logMarketEvent("M_window_${type}_close", "M_window_${type}_close")
        applyLockDelay()
        settingsRepository.isNativeEnabled = true
        close("PopupUnlock", prefs.getInt("animPosition") != 0)
    }

    /**
     * The "lockDelay" choice keeps an unlocked app open for a while: "Always" relocks at once,
     * "Until screen off" until the screen goes off, the others for their duration.
     */
    private fun applyLockDelay() {
        if (ForegroundService.isLockDelaySet) return
        val delays = mapOf(
            "5 seconds" to 5000L, "15 seconds" to 15000L, "30 seconds" to 30000L,
            "1 minute" to 60000L, "5 minutes" to 300000L, "10 minutes" to 600000L,
            "20 minutes" to 1200000L, "30 minutes" to 1800000L
        )
        when (val choice = prefs.getString("lockDelay", "Always")) {
            "Always" -> ForegroundService.isLockDelaySet = false
            "Until screen off" -> ForegroundService.isLockDelaySet = true
            else -> delays[choice]?.let { duration ->
                ForegroundService.isLockDelaySet = true
                // Not on mainHandler: closing the window clears that handler's callbacks.
                Handler(Looper.getMainLooper()).postDelayed({ ForegroundService.isLockDelaySet = false }, duration)
            }
        }
    }

    /** Maps a stored limit to a count; 10000 stands for unlimited. */
    private fun parseLimit(key: String): Int {
        val default = if (key == "lockLimit") "3" else "Unlimited"
        return prefs.getString(key, default).toIntOrNull() ?: 10000
    }

    private fun loadLimits() {
        lockLimit = parseLimit("lockLimit")
        intruderLimit = parseLimit("selfiLimit")
        audioLimit = parseLimit("audioLimit")
    }

    private fun inflateLockViews(b: LoadingBinding) {
        isPin = prefs.getString("lockType") == "pin"
        val header = b.headerInclude
        if (isPin) {
            expectedCode = prefs.getString("pinCode")
            header.keyPinStub.layoutResource = R.layout.viewstub_pinlockview
            pinLockView = header.keyPinStub.inflate().findViewById(R.id.pin_lock_view)
            pinLockView?.setPinLockListener(this)
            pinLockView?.setRandomizedKeys(prefs.getBoolean("randomPin"))
            header.dotsContainer.showView()
            header.pinStatusText.text = context.getString(R.string.pin_message)
        } else {
            expectedCode = prefs.getString("patternCode")
            header.keyPadStub.layoutResource = R.layout.viewstub_patternlockview
            patternLockView = header.keyPadStub.inflate().findViewById(R.id.pattern_lock_view)
            patternLockView?.setAspectRatioEnabled(true)
            patternLockView?.setAspectRatio(0)
            patternLockView?.patternListeners?.add(this)
            patternLockView?.setInStealthMode(prefs.getBoolean("patternStealthMode"))
            patternLockView?.setTactileFeedbackEnabled(prefs.getBoolean("pinPatternVibration"))
            header.pinStatusText.text = context.getString(R.string.pattern_message)
        }
        // The lock screen message, as the full-screen lock shows it.
        if (prefs.getBoolean("lock_screen_message_enabled")) {
            header.lockScreenMessageLayout.showView()
            header.lockScreenMessageText.text = prefs.getString("lock_screen_message", "")
            // A TextView scrolls its marquee text only while it is selected.
            header.lockScreenMessageText.isSelected = true
        }
    }

    private fun loadThemeBackground() {
        try {
            ThemeUtils.getThemeBackground(ThemeUtils.getSavedThemeCode(prefs))?.let {
                Glide.with(context).load(it).into(DrawableBackgroundTarget(this))
            }
        } catch (e: Exception) {
            AppLogger.info("PopFlow: theme background $e")
        }
    }

    private fun loadBanner(b: LoadingBinding) {
        val container = b.headerInclude.adContainer
        if (prefs.getBoolean("removeAds") || !context.isNetworkConnected()) {
            LayoutHideAction(this)()
            return
        }
        service.loadLockScreenBanner(
            context, AdSize.BANNER,
            { view -> if (view != null) AdContainerAttacher(container)(view) },
            { LayoutHideAction(this)() },
            {}
        )
    }

    /**
     * A translucent activity keeps the window in front; LockScreenHelper also runs the biometric
     * prompt and the intruder selfie, so it is used when either is enabled.
     */
    private fun startHelperActivity() {
        val needsHelper = prefs.getBoolean("fingerprint") || prefs.getBoolean("faceAuth") ||
                prefs.getBoolean("selfieIntruder")
        val target = if (needsHelper) LockScreenHelper::class.java else DummyLiteActivity::class.java
        val intent = Intent(context, target).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        )
        mainHandler.post(ActionRunnable(4, this, intent))
    }

    /** The fake error's button acts like a crash dialog: it leaves to the home screen. */
    private fun goHome() {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mainHandler.post(ActionRunnable(4, this, home))
    }

    private fun layoutParams(): WindowManager.LayoutParams {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        return WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            type,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.CENTER }
    }
}
