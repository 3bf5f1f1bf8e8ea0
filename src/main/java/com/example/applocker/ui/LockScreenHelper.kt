/*
 * Shows a lock screen activity that asks for biometric authentication before letting the user
 * past. onResume shows the prompt unless the fakeError preference is set. A success broadcasts a
 * local event, may start a lock-delay timer and finishes, while failures count toward a timed
 * lockout, an intruder selfie and an alert sound. Other components drive the screen through local
 * broadcasts on the closeLockActivity action, registered in onCreate and unregistered in
 * onDestroy. Shared state lives in Settings.state and in static flags on ForegroundService such as
 * isLockScreenVisible and isLockDelayActive.
 */
package com.example.applocker.ui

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

import common.AppPreferences
import common.LockState
import common.ServiceUtils

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.utils.lockscreen_utils.ForegroundService

import lockscreen.LockView
import lockscreen.SelfieManager

import java.util.concurrent.Executor

import logging.Logger
import model.Settings

class LockScreenHelper : AppCompatActivity() {

    var biometricPrompt: BiometricPrompt? = null
    lateinit var executor: Executor
    /**
     * Resolved on first access through SettingsProvider. It is declared before preferences and
     * lockView because their initializers read settings during construction, and a property
     * declared later would still be null at that point.
     */
    val settingsLazy: Lazy<Settings> = lazy(SettingsProvider(this))
    val selfieManagerLazy: Lazy<SelfieManager> = lazy(SelfieManagerProvider(this))
    /**
     * Captured once when the activity object is built; onDestroy sets it to null, after which
     * showBiometricPrompt and the receiver's selfie branch return early.
     */
    var preferences: AppPreferences? = settings.state.preferences
    var lockView: LockView? = settings.state.lockView
    /**
     * Passed unchanged to takeSelfie in both selfie paths.
     */
    var lockedPackage: String = ""

    val settings: Settings
        get() = settingsLazy.value

    /**
     * Also cancels any pending biometric prompt so it does not outlive the closing activity;
     * success, the close command and the closeLockScreen check all end here.
     */
    override fun finish() {
        Logger.log("PopupWindowView: LockScreenHelper finish called")
        super.finish()
        biometricPrompt?.cancelAuthentication()
    }

    /**
     * After the default back handling finishes this activity, the user is sent to the home screen
     * in a new task instead of to the task beneath.
     */
    override fun onBackPressed() {

        super.onBackPressed()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.info("AppLockTag: onCreate")
        // Portrait is forced on every release except Android 8.0 (API 26), where orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen_helper)

        // Cleared on each creation; set back to true only when the screen closes through success,
        // the close command or the closeLockScreen check.
        settings.state.backFromSet = false
        val pref = preferences
        pref?.setBoolean("mainLock", false)

        // If the service has already asked for the lock screen to close, finish right away; the
        // setup below still runs, so onDestroy has a registered receiver to remove.
        if (ForegroundService.closeLockScreen) {
            settings.state.backFromSet = true
            if (isFinishing.not()) {
                finish()
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(closeReceiver, IntentFilter("closeLockActivity"))
        // Zero animations here and in onPause make the screen appear and leave without a
        // transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        Logger.log("PopupWindowView: LockScreenHelper onDestroy called")
        super.onDestroy()
        preferences = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        ForegroundService.isLockScreenVisible = false
    }

    override fun onPause() {
        Logger.log("PopupWindowView: LockScreenHelper onPause called")
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        Logger.log("PopupWindowView: LockScreenHelper onResume called")

        super.onResume()
        // Compares to false so that a null preferences object also skips the prompt; a stored
        // fakeError of true skips it too, leaving fakeErrorCommand to show it later.
        if (preferences?.prefs?.getBoolean("fakeError", false) == false) {
            showBiometricPrompt(this@LockScreenHelper)
        }
        // Set on every resume but cleared only in onDestroy, not in onPause.
        ForegroundService.isLockScreenVisible = true
    }

    fun showBiometricPrompt(context: Context) {
        // Without preferences nothing is shown and the fingerprint layout keeps its current
        // visibility.
        val p: AppPreferences = preferences ?: return
        if (p.prefs.getBoolean("fingerprint", false) || p.prefs.getBoolean("faceAuth", false)) {
            // While a lockout is in force no prompt is built and the layout is left as it is.
            if (!p.prefs.getBoolean("isTimeLimit", false)) {
                try {
                    lockView?.fingerprintLayout?.visibility = View.VISIBLE

                    executor = ContextCompat.getMainExecutor(context)

                    // A new prompt is created on every call and stored so that finish and the
                    // lockout can cancel it; its callbacks run on the main executor.
                    biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                        // Errors, including the user pressing the cancel button, are ignored, so
                        // the lock screen stays up.
                        override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                        }

                        override fun onAuthenticationFailed() {
                            Logger.log("my->fingerprint failed")
                            // Failures are counted only while ForegroundService is running;
                            // otherwise they are dropped.
                            if (ServiceUtils.isServiceRunning(
                                    this@LockScreenHelper,
                                    ForegroundService::class.java,
                                )
                            ) {
                                val s = lockView
                                if (s != null) {
                                    // All three counters grow together but are reset separately:
                                    // failedAttempts is never reset here, while selfieAttempts and
                                    // alertAttempts go back to zero when their action fires.
                                    s.failedAttempts++
                                    s.alertAttempts++
                                    s.selfieAttempts++
                                    // too many failed attempts: lock out for a while
                                    if (s.failedAttempts >= s.maxFailedAttempts) {
                                        // The lockout is recorded in LockState, in the isTimeLimit
                                        // preference that blocks later prompts, and as a 15000 ms
                                        // timer value, before the prompt is cancelled and the view
                                        // starts its countdown.
                                        LockState.isTimeLimitActive = true

                                        p.setBoolean("isTimeLimit", true)
                                        p.setLong("timer", 15000L)
                                        biometricPrompt?.cancelAuthentication()
                                        s.startTimeLimit()

                                    }
                                    // For example, with a selfieThreshold of 3 and selfieIntruder
                                    // on, the third and sixth failures each take a selfie, because
                                    // the counter restarts at 0.
                                    if (s.selfieAttempts >= s.selfieThreshold && p.prefs.getBoolean("selfieIntruder", false)) {
                                        Logger.log("AppLockTag: Take Selfie")
                                        s.selfieAttempts = 0
                                        selfieManagerLazy.value.takeSelfie(lockedPackage, p)
                                    }
                                    // The alert plays only when the melveRex preference is true,
                                    // using the ringtone URI stored under ringtoneUri.
                                    if (s.alertAttempts >= s.alertThreshold && p.prefs.getBoolean("melveRex", false)) {
                                        Logger.log("AppLockTag: play AlertAudio")
                                        val ringtoneUri: Uri = Uri.parse(p.prefs.getString("ringtoneUri", ""))
                                        lockView?.playAlert(this@LockScreenHelper, ringtoneUri)
                                        s.alertAttempts = 0
                                    }
                                }
                            }
                        }

                        override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult,
                        ) {
                            try {
                                // Tells local listeners about the successful scan with an empty
                                // command, then starts any lock delay and closes; an exception in
                                // these steps is swallowed, so the screen may then stay open.
                                val intent = Intent("broadcastFingerprint")
                                intent.setPackage(packageName)
                                intent.putExtra("command", "")
                                LocalBroadcastManager.getInstance(this@LockScreenHelper).sendBroadcast(intent)
                                applyLockDelay()
                                settings.state.backFromSet = true
                                finish()
                            } catch (e: Exception) {
                            }
                        }
                    })

                    // With faceAuth on, the allowed authenticators are left at the library
                    // default; otherwise only BIOMETRIC_STRONG sensors may be used. Confirmation
                    // is turned off in both cases, so a passive match succeeds without an extra
                    // tap.
                    val promptInfo = if (p.prefs.getBoolean("faceAuth", false)) {
                        BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.biometric_unlock))
                            .setDescription(getString(R.string.biometric_prompt_message))
                            .setNegativeButtonText(getString(R.string.cancel))
                            .setConfirmationRequired(false)
                            .build()
                    } else {
                        BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.biometric_unlock))
                            .setDescription(getString(R.string.biometric_prompt_message))
                            .setNegativeButtonText(getString(R.string.cancel))
                            .setConfirmationRequired(false)
                            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                            .build()
                    }
                    // Exceptions from building or starting the prompt are only logged.
                    biometricPrompt?.authenticate(promptInfo)
                } catch (e: Exception) {
                    Logger.log("LockScreenHelper Biometric Exception -> $e")
                }
            }
        } else {
            // Neither fingerprint nor faceAuth is enabled, so the fingerprint area is hidden.
            lockView?.fingerprintLayout?.visibility = View.GONE
        }
    }

    /**
     * Maps the lockDelay preference to a grace period after an unlock. While isLockDelayActive is
     * true a new call does nothing, so a running timer is not restarted. For example, "1 minute"
     * sets the flag and starts a 60000 ms timer that clears it. "Always" clears the flag, "Until
     * screen off" sets it with no timer, and a null or unmatched value changes nothing.
     */
    fun applyLockDelay() {
        if (!ForegroundService.isLockDelayActive) {
            val delay = preferences?.prefs?.getString("lockDelay", "")
            when {
                delay.equals("Always") -> {
                    ForegroundService.isLockDelayActive = false
                }
                delay.equals("5 seconds") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(5000)
                }
                delay.equals("15 seconds") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(15000)
                }
                delay.equals("30 seconds") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(30000)
                }
                delay.equals("1 minute") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(60000)
                }
                delay.equals("5 minutes") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(300000)
                }
                delay.equals("10 minutes") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(600000)
                }
                delay.equals("20 minutes") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(1200000)
                }
                delay.equals("30 minutes") -> {
                    ForegroundService.isLockDelayActive = true
                    startLockDelayTimer(1800000)
                }
                delay.equals("Until screen off") -> {
                    ForegroundService.isLockDelayActive = true
                }
            }
        }
    }

    /**
     * Listens on the closeLockActivity action. close finishes the screen, intruderSelfieCommand
     * takes a selfie only if selfieIntruder is on, and both fakeErrorCommand and
     * fingerprintCommand rebuild the biometric prompt; any other command is ignored.
     */
    val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("command") == "close") {
                Logger.log("LockScreenActivityMasla-2 : onReceive StaticVariables.CLOSE")
                settings.state.backFromSet = true
                finish()
            } else if (intent.getStringExtra("command") == "intruderSelfieCommand") {
                Logger.log("inflatedView, 0")
                val p = preferences ?: return
                if (p.prefs.getBoolean("selfieIntruder", false)) {
                    selfieManagerLazy.value.takeSelfie(lockedPackage, p)
                }
            } else if (intent.getStringExtra("command") == "fakeErrorCommand") {
                showBiometricPrompt(context)
            } else if (intent.getStringExtra("command") == "fingerprintCommand") {
                showBiometricPrompt(context)
            }
        }
    }

    /**
     * Ticks once per second but only onFinish acts, clearing isLockDelayActive after delay
     * milliseconds. The timer is not kept, so it cannot be cancelled from here and keeps running
     * after the activity finishes.
     */
    fun startLockDelayTimer(delay: Long) {
        object : CountDownTimer(delay, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                ForegroundService.isLockDelayActive = false
            }
        }.start()
    }
}
