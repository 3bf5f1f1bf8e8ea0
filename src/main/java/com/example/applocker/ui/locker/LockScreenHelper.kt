/*
 * Shows a biometric unlock prompt over a locked app and finishes once the user authenticates,
 * first broadcasting "broadcastFingerprint" and applying the configured unlock delay. Settings
 * flags come from the EntitlementStore, and failure counters come from the LockScreenView, both
 * held by the injected AppSettingsViewModel's settings. onCreate registers a local receiver for
 * "closeLockActivity" commands (close, intruder selfie, retry biometric), and onDestroy
 * unregisters it and nulls prefs, after which startBiometric does nothing. Repeated failures can
 * trigger a timed lockout, an intruder selfie or an alert sound. After success,
 * ForegroundService.appUnlocked stays true until a LockTimer expires or, for "Until screen off",
 * until it is cleared outside this class.
 */
package com.example.applocker.ui.locker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.utils.lockscreen_utils.ForegroundService
import com.example.applocker.ui.utils.lockscreen_utils.LockScreenView
import com.example.applocker.ui.utils.lockscreen_utils.SelfieCapture
import common.EntitlementStore
import common.TimeLimitState
import common.isServiceRunning
import java.util.concurrent.Executor
import logging.DebugLog
import org.koin.android.ext.android.inject
import viewmodel.AppSettingsViewModel

class LockScreenHelper : AppCompatActivity() {
    private val stateLazy = inject<AppSettingsViewModel>()
    private val selfieCaptureLazy = inject<SelfieCapture>()
    /**
     * These initializers call the state getter, so stateLazy must stay declared above them; the
     * view model is resolved when the activity instance is constructed, not in onCreate.
     */
    private var prefs: EntitlementStore? = state.settings.prefs
    private var lockView: LockScreenView? = state.settings.lockView
    private var currentPackage = ""
    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Assigned in startBiometric just before the BiometricPrompt that uses it is built.
     */
    private lateinit var executor: Executor

    override fun onBackPressed() {
        // super.onBackPressed runs first and normally finishes this activity; the home intent is
        // sent afterwards, and any failure to launch it is ignored.
        super.onBackPressed()
        // Send the user to the home screen instead of the locked app
        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
        } catch (ignored: java.lang.Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DebugLog.info("AppLockTag: onCreate")
        // Portrait is forced on every release except Android 8.0, and it is requested before
        // super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen_helper)
        // closeRequested is cleared for this new session and set true on every path that closes
        // the screen on purpose: service active, "close" command, or successful unlock.
        state.settings.closeRequested = false
        prefs?.setEnabled("mainLock", false)
        if (ForegroundService.serviceActive) {
            state.settings.closeRequested = true
            // finish() only schedules teardown, so the rest of onCreate still runs and registers
            // the receiver that onDestroy later unregisters.
            if (!isFinishing) {
                finish()
            }
        }
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(closeReceiver, IntentFilter("closeLockActivity"))
        // Passing zero for both animations makes the lock screen appear and disappear without a
        // transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        DebugLog.debug("PopupWindowView: LockScreenHelper onDestroy called")
        super.onDestroy()
        prefs = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            closeReceiver
        )
        // Clears the flag that onResume sets, so it is true only while this screen is showing.
        ForegroundService.pendingWindow = false
    }

    override fun onPause() {
        DebugLog.debug("PopupWindowView: LockScreenHelper onPause called")
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        DebugLog.debug("PopupWindowView: LockScreenHelper onResume called")
        super.onResume()
        // With "fakeError" enabled the prompt is not started here; it waits for a
        // "fakeErrorCommand" broadcast instead.
        prefs?.let { if (!it.isEnabled("fakeError")) startBiometric(this) }
        ForegroundService.pendingWindow = true
    }

    override fun finish() {
        DebugLog.debug("PopupWindowView: LockScreenHelper finish called")
        super.finish()
        // Runs after super.finish so an open biometric dialog is dismissed together with the
        // activity.
        biometricPrompt?.cancelAuthentication()
    }

    /**
     * Matches the "command" extra against four values; any other value, or a missing extra, does
     * nothing, and exceptions thrown while handling are swallowed.
     */
    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.getStringExtra("command") == "close") {
                    DebugLog.debug("LockScreenActivityMasla-2 : onReceive StaticVariables.CLOSE")
                    state.settings.closeRequested = true
                    finish()
                } else if (intent.getStringExtra("command") == "intruderSelfieCommand") {
                    DebugLog.debug("inflatedView, 0")
                    prefs?.let {
                        if (it.isEnabled("selfieIntruder")) {
                            // A selfie is taken only when the "selfieIntruder" setting is on.
                            selfieCaptureLazy.value.takeSelfie(currentPackage, it)
                        }
                    }
                } else if (intent.getStringExtra("command") == "fakeErrorCommand") {
                    startBiometric(context)
                } else if (intent.getStringExtra("command") == "fingerprintCommand") {
                    startBiometric(context)
                }
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    /**
     * Returns without prompting when prefs is null (after onDestroy), when neither fingerprint nor
     * face auth is enabled (the fingerprint layout is also hidden), or while a lockout
     * ("isTimeLimit") is active. Each call that gets past these checks builds a new
     * BiometricPrompt and replaces the field.
     */
    fun startBiometric(context: Context) {
        val prefs = prefs ?: return
        try {
            if (!prefs.isEnabled("fingerprint") && !prefs.isEnabled("faceAuth")) {
                lockView?.fingerprintLayout?.visibility = View.GONE
                return
            }
            if (prefs.isEnabled("isTimeLimit")) {
                return
            }
            try {
                lockView?.fingerprintLayout?.visibility = View.VISIBLE
                executor = ContextCompat.getMainExecutor(context)
                // Callbacks are delivered on the main executor, so they may touch the views
                // directly.
                biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationFailed() {
                        DebugLog.debug("my->fingerprint failed")
                        // Failures are counted only while ForegroundService is running; otherwise
                        // a failed attempt changes nothing.
                        if (isServiceRunning(
                                ForegroundService::class.java
                            )
                        ) {
                            // Three counters rise together on each failure. failCount drives the
                            // lockout and is not reset here, while the selfie and alert counters
                            // reset to zero when their thresholds fire. Example: with
                            // selfieThreshold 2, the second failure takes a selfie and resets the
                            // count, so the third failure starts again at 1.
                            lockView?.let { view ->
                                view.failCount++
                                val currentFailCount = view.failCount
                                view.alertFailCount++
                                view.selfieFailCount++
                                // Too many failures: lock out for a while
                                if (currentFailCount >= view.maxFailures) {
                                    // Setting "isTimeLimit" makes later startBiometric calls
                                    // return early until something outside this class clears it;
                                    // 15000 is stored under "timer".
                                    TimeLimitState.active = true
                                    prefs.setEnabled("isTimeLimit", true)
                                    prefs.setLong("timer", 15000L)
                                    biometricPrompt?.cancelAuthentication()
                                    view.lockOut()
                                }
                                if (view.selfieFailCount >= view.selfieThreshold && prefs.isEnabled(
                                        "selfieIntruder"
                                    )
                                ) {
                                    DebugLog.debug("AppLockTag: Take Selfie")
                                    view.selfieFailCount = 0
                                    selfieCaptureLazy.value.takeSelfie(currentPackage, prefs)
                                }
                                // The alert needs both the alert threshold and the "melveRex"
                                // setting; the sound comes from the stored "ringtoneUri".
                                if (view.alertFailCount >= view.alertThreshold &&
                                    prefs.isEnabled("melveRex")
                                ) {
                                    DebugLog.debug("AppLockTag: play AlertAudio")
                                    val uri = Uri.parse(prefs.getString("ringtoneUri"))
                                    lockView?.playAlert(this@LockScreenHelper, uri)
                                    view.alertFailCount = 0
                                }
                            }
                        }
                    }

                    // Errors, including the cancel button, are ignored, so the prompt stays closed
                    // until a broadcast or onResume calls startBiometric again.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        try {
                            // The success broadcast carries an empty "command"; applyLockDelay
                            // runs before finish so appUnlocked is already set when the screen
                            // closes.
                            val intent = Intent("broadcastFingerprint")
                            intent.setPackage(packageName)
                            intent.putExtra("command", "")
                            val manager = LocalBroadcastManager.getInstance(
                                this@LockScreenHelper
                            )
                            manager.sendBroadcast(
                                intent
                            )
                            applyLockDelay()
                            state.settings.closeRequested = true
                            finish()
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                })
                // The face branch leaves the allowed authenticators at the library default, while
                // the fingerprint branch limits them to BIOMETRIC_STRONG; both need a negative
                // button because device credentials are not allowed.
                val promptInfo: BiometricPrompt.PromptInfo
                if (prefs.isEnabled("faceAuth")) {
                    promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_unlock))
                        .setSubtitle(getString(R.string.biometric_prompt_message))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setConfirmationRequired(false)
                        .build()
                } else {
                    promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_unlock))
                        .setSubtitle(getString(R.string.biometric_prompt_message))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setConfirmationRequired(false)
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build()
                }
                // The prompt is shown only if building it above did not throw; exceptions here are
                // logged rather than swallowed silently.
                biometricPrompt?.authenticate(promptInfo)
            } catch (e: java.lang.Exception) {
                DebugLog.debug("LockScreenHelper Biometric Exception -> $e")
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    val state: AppSettingsViewModel
        get() = stateLazy.value

    // Keeps the app unlocked for the delay chosen in settings
    fun applyLockDelay() {
        // Acts only while the app is not already unlocked. The setting is compared
        // case-sensitively, and a null or unmatched value leaves appUnlocked unchanged. "Always"
        // keeps it false, so the app locks again at once. "Until screen off" sets it true without
        // a timer. Each other choice is converted to milliseconds: "5 minutes" gives 5 * 60 * 1000
        // = 300000.
        try {
            if (!ForegroundService.appUnlocked) {
                val delay = prefs?.getString("lockDelay")
                if (delay.equals("Always", false)) {
                    ForegroundService.appUnlocked = false
                } else if (
                    delay.equals(
                        "5 seconds", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(5 * 1000L)
                } else if (
                    delay.equals(
                        "15 seconds", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(15 * 1000L)
                } else if (
                    delay.equals(
                        "30 seconds", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(30 * 1000L)
                } else if (
                    delay.equals(
                        "1 minute", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(60 * 1000L)
                } else if (
                    delay.equals(
                        "5 minutes", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(5 * 60 * 1000L)
                } else if (
                    delay.equals(
                        "10 minutes", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(10 * 60 * 1000L)
                } else if (
                    delay.equals(
                        "20 minutes", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(20 * 60 * 1000L)
                } else if (
                    delay.equals(
                        "30 minutes", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                    startLockTimer(30 * 60 * 1000L)
                } else if (
                    delay.equals(
                        "Until screen off", false
                    )
                ) {
                    ForegroundService.appUnlocked = true
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Callers pass milliseconds, for example 15000 for "15 seconds", which CountDownTimer takes as
     * its duration; failures while starting the timer are ignored.
     */
    fun startLockTimer(timerSeconds: Long) {
        try {
            LockTimer(timerSeconds).start()
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Ticks once a second without doing anything; only onFinish matters, and it re-locks by
     * clearing appUnlocked. Each call starts a separate timer, and this class never cancels one.
     */
    class LockTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            ForegroundService.appUnlocked = false
        }
    }
}
