/*
 * Shows a lock screen that unlocks an app with a fingerprint or face prompt. onCreate takes the
 * TinyDb store and a PopupWindowView from the injected Repository, clears "mainLock" and may
 * finish at once if an overlay is pending. onResume then shows the prompt unless "fakeError" is
 * set. A successful scan closes the PopupWindowView and applies the stored lock delay, which sets
 * ForegroundService.isLockDelaySet and may start a timer that clears it. Failed scans raise
 * counters on the PopupWindowView that lead to a time limit, an intruder selfie or an alert sound.
 */
package com.example.applocker.ui.locker.otherAppsLock

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import app.camera.CameraUtil
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import androidx.core.content.ContextCompat as ContextColors
import app.ads.config.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger.Companion.log as logger
import org.koin.android.ext.android.inject
import app.locker.popup.LockScreenHelperCallbackCollector
import app.locker.popup.PopupWindowView
import app.locker.popup.sendTakeIntruderSelfie
import storage.TinyDb
import app.dialogs.isServiceRunning
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import java.util.concurrent.Executor

@Suppress("DEPRECATION")
class LockScreenHelper : AppCompatActivity() {
    /**
     * This Koin-injected Repository supplies both the TinyDb store and the PopupWindowView exposed
     * as appOpenAdManager.
     */
    val settings: Repository by inject()
    val appPrefs: Lazy<CameraUtil> = inject()
    /**
     * This is assigned in onCreate. Every read uses ?., so while it is null, each setting-based
     * step is skipped without an error.
     */
    var lockSettings: TinyDb? = null
    /**
     * This is the same appOpenAdManager object, captured in onCreate. It is used here only to play
     * the alert sound.
     */
    private var intruderMonitor: PopupWindowView? = null

    /**
     * The prompt is kept so that finish() and reaching the lock limit can cancel an authentication
     * in progress. Each startBiometric call replaces it.
     */
    private var biometricPrompt: BiometricPrompt? = null

    /**
     * This is assigned just before the prompt is built. It is the main executor, so prompt
     * callbacks run on the UI thread.
     */
    private lateinit var executor: Executor

    /**
     * Counts down timer milliseconds with ticks that do nothing, then clears isLockDelaySet so the
     * next launch locks again. For example, 5000 clears the flag about 5 s later. The timer is not
     * stored anywhere, so it keeps running after this activity finishes.
     */
    fun startLockTimer(timer: Long) {
        try {
            object : CountDownTimer(timer, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    ForegroundService.isLockDelaySet = false
                }
            }.start()
        } catch (_: Exception) {
        }
    }

    /**
     * Any open biometric dialog is cancelled after the activity finishes, so the dialog does not
     * outlive the screen.
     */
    override fun finish() {
        logger("PopupWindowView: LockScreenHelper finish called")
        super.finish()
        biometricPrompt?.cancelAuthentication()
    }

    /**
     * Leaving by back sends the user to the launcher in a new task instead of the locked app; a
     * failed launch is ignored.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
        } catch (_: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger("LockScreenHelper: onCreate")
        logger("PopupWindowActivity LockScreenHelper: onCreate")
        // Both fields are filled before super.onCreate, so all later code can read them.
        lockSettings = settings.tinyDb
        intruderMonitor = settings.appOpenAdManager
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen_helper)
        logP01MarketEvent("M_Helper_Activity_Shown", "M_Helper_Activity_Shown")
        settings.isNativeEnabled = false
        lockSettings?.putBoolean("mainLock", false)
        // When an overlay is pending, native is turned back on and the activity finishes, but the
        // config collector is still launched.
        if (ForegroundService.isOverlayPending) {
            settings.isNativeEnabled = true
            if (!isFinishing) {
                finish()
            }
        }

        lifecycleScope.launch {
            settings.configFlow.collect(LockScreenHelperCallbackCollector(this@LockScreenHelper))
        }

        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        logger("PopupWindowView: LockScreenHelper onPause called")
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        logger("PopupWindowView: LockScreenHelper onResume called")
        super.onResume()
        // If lockSettings is null, null == false is false, so no prompt appears. Each resume
        // builds and shows a new prompt.
        if (lockSettings?.getBoolean("fakeError") == false) {
            startBiometric(this)
        }
        ForegroundService.isLockScreenVisible = true
    }

    override fun onDestroy() {
        logger("PopupWindowView: LockScreenHelper onDestroy called")
        super.onDestroy()
        ForegroundService.isLockScreenVisible = false
    }

    /**
     * Continues only when "fingerprint" or "faceAuth" is on and "isTimeLimit" is off. Exceptions
     * while building the prompt are logged, and any others are swallowed, so the lock screen stays
     * up without a prompt.
     */
    fun startBiometric(context: Context) {
        try {
            lockSettings?.apply {
                val bioEnabled = this.getBoolean("fingerprint")
                val faceAuthSwitch = this.getBoolean("faceAuth")
                if ((bioEnabled || faceAuthSwitch)) {
                    if (!this.getBoolean("isTimeLimit")) {
                        try {
                            val monitor = settings.appOpenAdManager
                            executor = ContextColors.getMainExecutor(context)
                            val authenticationCallback =
                                object : BiometricPrompt.AuthenticationCallback() {

                                    // Errors, including a user cancel, do nothing here, so the
                                    // lock screen stays open.
                                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

                                    }

                                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                        try {
                                            // This is true for any stored "animPosition" other
                                            // than 0. For example, 2 gives true and 0 gives false;
                                            // a null store also gives true, because null != 0.
                                            val bottomPanel =
                                                lockSettings?.getInt("animPosition") != 0
                                            settings.isNativeEnabled = true
                                            logMarketEvent(
                                                "M_window_biometric_close",
                                                "M_window_biometric_close"
                                            )
                                            logP01MarketEvent(
                                                "Other_apps_lock_screen_bio_close_99",
                                                "Other_apps_lock_screen_bio_close_99"
                                            )
                                            settings.appOpenAdManager?.close(
                                                "HelperLockScreen", bottomPanel
                                            )
                                            // The lock delay is applied only after the window is
                                            // closed, so any timer counts from the unlock.
                                            applyLockDelay()
                                        } catch (_: Exception) {
                                        }
                                    }

                                    override fun onAuthenticationFailed() {
                                        logger("my->fingerprint failed")
                                        // Failures are counted only while ForegroundService is
                                        // running. Each failure adds one to all three counters.
                                        if (this@LockScreenHelper.isServiceRunning(
                                                ForegroundService::class.java
                                            )
                                        ) {
                                            settings.appOpenAdManager?.let {
                                                // Inside this block, settings means the TinyDb
                                                // receiver of apply, not the Repository, and context
                                                // means this activity.
                                                val settings = this@apply
                                                val context = this@LockScreenHelper
                                                it.lockAttempts++
                                                it.audioAttempts++
                                                it.intruderAttempts++
                                                if (it.lockAttempts >= it.lockLimit) {
                                                    settings.putBoolean("isTimeLimit", true)
                                                    settings.putLong("timer", 15000L)
                                                    biometricPrompt?.cancelAuthentication()
                                                    it.applyTimeLimit()
                                                }
                                                // This needs "selfieIntruder" to be on. The counter
                                                // is reset first, so with intruderLimit 3 a selfie
                                                // follows every third failure. The new Main
                                                // coroutine is not tied to this activity's
                                                // lifecycle.
                                                if (it.intruderAttempts >= it.intruderLimit && settings.getBoolean(
                                                        "selfieIntruder"
                                                    )
                                                ) {
                                                    logger("AppLockTag: Take Selfie")
                                                    it.intruderAttempts = 0
                                                    CoroutineScope(Dispatchers.Main).launch {
                                                        it.sendTakeIntruderSelfie()
                                                    }
                                                }
                                                // This needs "audibleAlert" to be on. The stored
                                                // "ringtoneUri" (empty by default) is parsed and
                                                // played, and the counter is reset afterward.
                                                if (it.audioAttempts >= it.audioLimit && settings.getBoolean(
                                                        "audibleAlert"
                                                    )
                                                ) {
                                                    logger("AppLockTag: play AlertAudio")
                                                    val ringtoneUri = Uri.parse(
                                                        settings.getString(
                                                            "ringtoneUri",
                                                            ""
                                                        )
                                                    )
                                                    intruderMonitor?.playAlertSound(
                                                        context,
                                                        ringtoneUri
                                                    )
                                                    it.audioAttempts = 0
                                                }
                                            }
                                        }
                                    }
                                }

                            biometricPrompt = androidx.biometric.BiometricPrompt(
                                this@LockScreenHelper,
                                executor,
                                authenticationCallback
                            )
                            // Turning off confirmation lets a passive face match succeed without
                            // an extra tap.
                            val promptInfo = androidx.biometric.BiometricPrompt.PromptInfo.Builder()
                                .setTitle(getString(R.string.biometric_unlock))
                                .setSubtitle(getString(R.string.biometric_prompt_message))
                                .setNegativeButtonText(getString(R.string.cancel))
                                .setConfirmationRequired(false)
                            // Strong biometrics are required only when face auth is off; otherwise
                            // the library's default authenticators apply.
                            if (!faceAuthSwitch) promptInfo.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)


                            biometricPrompt?.authenticate(promptInfo.build())

                        } catch (e: Exception) {
                            logger("LockScreenHelper Biometric Exception -> $e")
                        }
                    }

                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Does nothing while a delay is already set. The stored "lockDelay" (default "Always") maps to
     * a timer. For example, "1 minute" calls startLockTimer(60000) and sets the flag, which is
     * cleared about 60 s later. "Until screen off" sets the flag with no timer, and "Always"
     * leaves it false.
     */
    fun applyLockDelay() {
        if (!ForegroundService.isLockDelaySet) {
            try {
                lockSettings?.apply {
                    // An unknown value returns from applyLockDelay and leaves the flag unchanged.
                    when (this.getString("lockDelay", "Always")) {
                        "Until screen off" -> {
                            ForegroundService.isLockDelaySet = true
                        }
                        "5 seconds" -> {
                            this@LockScreenHelper.startLockTimer(5000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "15 seconds" -> {
                            this@LockScreenHelper.startLockTimer(15000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "30 seconds" -> {
                            this@LockScreenHelper.startLockTimer(30000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "1 minute" -> {
                            this@LockScreenHelper.startLockTimer(60000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "5 minutes" -> {
                            this@LockScreenHelper.startLockTimer(300000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "10 minutes" -> {
                            this@LockScreenHelper.startLockTimer(600000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "20 minutes" -> {
                            this@LockScreenHelper.startLockTimer(1200000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "30 minutes" -> {
                            this@LockScreenHelper.startLockTimer(1800000)
                            ForegroundService.isLockDelaySet = true
                        }
                        "Always" -> {
                            ForegroundService.isLockDelaySet = false
                        }
                        else -> return
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}
