/*
 * Lets the user create or replace a screen lock, either as a PIN shown on four dots or as a
 * pattern, entered twice so the second entry confirms the first. PinLockView2 and PatternLockView
 * report input through the PinLockCallbacks and PatternListener methods. These methods drive a
 * two-step state: confirmStep 0 captures the entry into storedCode, and confirmStep 1 compares the
 * next entry with it. The identity argument picks the mode: passwordSettings and forgotPassword
 * always run the create flow and skip market events and the dashboard redirect, while any other
 * identity runs it only when isFirstSetup is true. A confirmed PIN is written to tinyDb on the IO
 * dispatcher before PinSetCoroutine runs on the main thread, while a confirmed pattern is handed
 * to patternCompleteCoroutine. identity, lockType and isFirstSetup are filled in onViewCreated, so
 * the callbacks and onResume read the values set there.
 */
package com.example.applocker.ui.locker.createlock

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads.config.Repository
import app.dialogs.AppHelper
import app.dialogs.postDelayedOnMainThread
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import app.pinlock.PinLockCallbacks
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentPatternPinBinding
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView
import com.example.applocker.ui.locker.utils.patternLockView.PatternListener
import com.example.applocker.ui.locker.utils.patternLockView.PatternSerializer
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import createlock.DashboardNavigationAction
import createlock.ThemeGradientAction
import createlock.patternCompleteCoroutine
import java.util.ArrayList

class PatternPin : BaseFunctionsFragment() , PinLockCallbacks, PatternListener {
    companion object {
        /**
         * confirmStep starts here: 0 means the next completed entry is captured, and 1 means it is
         * checked against storedCode.
         */
        const val DEFAULT_STEP = 0
    }

    var confirmStep = DEFAULT_STEP
    /**
     * Holds the first entry, either the raw PIN or the PatternSerializer output, and is compared
     * to the confirmation by plain string equality.
     */
    var storedCode = ""

    lateinit var statusText: TextView
    lateinit var pinLockView: PinLockView2
    lateinit var binding: FragmentPatternPinBinding
    lateinit var patternLockView: PatternLockView
    val adRepository: Repository by inject()
    /**
     * True when neither patternCode nor pinCode has a stored value, which routes input into the
     * create flow even without a special identity.
     */
    var isFirstSetup = false
    /**
     * Counts onPatternCleared callbacks since the last reset, and onPatternDetected requires it to
     * be at least 4.
     */
    var patternProgress = 0
    var lockType = "pin"
    var identity = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adRepository.isNativeEnabled = true
        // Runs for every identity, unlike logMarket and logP01Market, which drop events in the
        // passwordSettings and forgotPassword modes.
        withFragmentActivity(CreateLockShownLogger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.info("AppLockTag : onCreateView")
        binding = FragmentPatternPinBinding.inflate(inflater, container, false)

        withFragmentActivity(ThemeGradientAction(this))

        binding.let {
            return it.root
        }
    }


    override fun onResume() {
        super.onResume()
        AppLogger.info(" lockopen: ${viewModel.appState.lockOpen}")
        // Once a password is stored, every identity except the two settings modes is sent on
        // through DashboardNavigationAction, and any exception it throws is swallowed so resuming
        // never crashes here.
        if (tinyDb.getBoolean("isPasswordSet")) {
            if ((identity != "passwordSettings") && (identity != "forgotPassword")) {
                try {
                    this.withFragmentActivity(DashboardNavigationAction(this))
                }catch (e: Exception){

                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize view components
        pinLockView = binding.pinLockView
        patternLockView = binding.patternLockView
        statusText = binding.pinStatusText

        // Apply navigation bar padding
        binding.wrapper.setPadding(0, 0, 0, viewModel.repository.navBarHeight)

        val activity = activity
        // The bar views of MainActivity are hidden only when that activity hosts the fragment, and
        // any other host keeps its bars.
        if (activity is MainActivity) {
            AppHelper.hideView(activity.statusBarView)
            AppHelper.hideView(activity.navigationBarView)
            activity.applyBarColors(0, 0, true)
        }

        AppLogger.info("systemBarsCheck: onDestroyView")
        pinLockView.setPinLockListener(this)
        patternLockView.patternListeners.add(this)
        // Both lookups default to the same value for a missing key, so an unset key and a stored
        // empty code count alike.
        isFirstSetup = (tinyDb.getString("patternCode", "") == "") && (tinyDb.getString("pinCode", "") == "")

        binding.textPassType.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // With no arguments the safe call yields null and toString() turns it into the text
        // "null", so identity matches none of the special modes.
        identity = arguments?.getString("identity", "").toString()
        lockType = arguments?.getString("lockType", "pattern").toString()

        if ((identity == "passwordSettings") || (identity == "forgotPassword")) {
            binding.textPassType.visibility = View.GONE
            // Only lockType values pattern and patternUpdate show the pattern view, and any other
            // value, including the field default pin, shows the PIN pad and its dots.
            if ((lockType == "pattern") || lockType == "patternUpdate") {
                binding.pinLockView.visibility = View.GONE
                binding.patternLockView.visibility = View.VISIBLE
                AppHelper.makeInvisible(binding.dotsContainer)
                binding.pinStatusText.text = resources.getString(R.string.create_new_pattern)
            } else {
                binding.patternLockView.visibility = View.GONE
                binding.pinLockView.visibility = View.VISIBLE
                AppHelper.showView(binding.dotsContainer)
                binding.pinStatusText.text = resources.getString(R.string.create_new_pin_code)
            }
        }
    }

    /**
     * Market events are suppressed while changing or resetting a password, so only the initial
     * setup flow is logged.
     */
    fun logMarket(event1: String, event2: String) {
        if ((identity != "passwordSettings") && (identity != "forgotPassword")) {
            AppHelper.logMarketEvent(event1, event2)
        }
    }

    fun logP01Market(event: String, eventScreen: String) {
        if ((identity != "passwordSettings") && (identity != "forgotPassword")) {
            AppHelper.logP01MarketEvent(event, eventScreen)
        }
    }

    fun vibrate() {
        val hostActivity = activity
        // Vibrates for 100 ms, and only when the fragment has an activity and the
        // pinPatternVibration setting is on, using VibrationEffect from API 26 and the deprecated
        // millisecond call below it.
        if ((hostActivity != null) && tinyDb.getBoolean("pinPatternVibration")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrator = hostActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                val vibrator = hostActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                @Suppress("DEPRECATION")
                vibrator.vibrate(100)
            }
        }
    }

    fun resetDots() {
        binding.dot1.setBackgroundResource(R.drawable.empty_dot)
        binding.dot2.setBackgroundResource(R.drawable.empty_dot)
        binding.dot3.setBackgroundResource(R.drawable.empty_dot)
        binding.dot4.setBackgroundResource(R.drawable.empty_dot)
    }

    /**
     * Maps a 1-based dot index to dot1 through dot4, and a null or out-of-range index changes
     * nothing.
     */
    private fun setDot(digit: Int?, drawableRes: Int) {
        when (digit) {
            1 -> binding.dot1.setBackgroundResource(drawableRes)
            2 -> binding.dot2.setBackgroundResource(drawableRes)
            3 -> binding.dot3.setBackgroundResource(drawableRes)
            4 -> binding.dot4.setBackgroundResource(drawableRes)
        }
    }

    override fun onPinReset() {
        vibrate()
    }

    override fun onPinCleared() {
        vibrate()
    }

    override fun onPinDigitAdded(filledDot: Int?) {
        AppLogger.debug("PinLockView : filledDot $filledDot")
        setDot(filledDot, R.drawable.filled_dot)
    }

    override fun onPinDigitRemoved(unfilledDot: Int?) {
        AppLogger.debug("PinLockView : unfilledDot $unfilledDot")
        setDot(unfilledDot, R.drawable.empty_dot)
    }

    override fun onPatternStart() {
    }

    override fun onPatternCleared() {
        patternProgress++
        AppLogger.debug("pattern, onProgress: $patternProgress")
    }

    override fun onPatternComplete() {}

    override fun onPatternDetected(
        pattern: ArrayList<PatternLockView.Dot>?
    ) {
        AppLogger.debug("MyPattern 1")
        // Example: after three onPatternCleared callbacks patternProgress is 3, so the pattern is
        // rejected and the counter goes back to 0.
        if (patternProgress >= 4) {  // Ensure minimum dots are connected
            AppLogger.debug("MyPattern 2")
            if (isFirstSetup || (identity == "passwordSettings") || (identity == "forgotPassword")) { // No old pattern set yet or pattern is being updated
                AppLogger.debug("MyPattern 3")
                // First-time pattern setup
                if (confirmStep == 1) {  // Verify the confirmation
                    AppLogger.debug("MyPattern 4")
                    // Serializing with the same view keeps the form of the confirmation comparable
                    // with the stored first entry.
                    if (PatternSerializer.serialize(patternLockView, pattern) == storedCode) {
                        confirmStep = 0
                        // Resets confirmStep before the async work starts, so a later pattern
                        // begins a new capture.
                        lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                            patternCompleteCoroutine(this@PatternPin, pattern.orEmpty())
                        }
                    } else { // Confirmation failed
                        AppLogger.debug("MyPattern 8")
                        // After 500 ms the view mode returns to 0 and the drawn dots are removed,
                        // while confirmStep stays 1, so the user retries only the confirmation.
                        postDelayedOnMainThread({
                            patternLockView.setViewMode(0)
                            pattern?.let { patternLockView.pattern.removeAll(it) }
                            pattern?.clear()
                            patternProgress = 0
                        }, 500)
                        // Mode 2 is set at once and lasts until the delayed block above switches
                        // it back.
                        patternLockView.setViewMode(2)
                        Toast.makeText(
                            context,
                            getString(R.string.confirm_pattern_does_not_match),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // First step: capture pattern and ask for confirmation
                    storedCode = PatternSerializer.serialize(patternLockView, pattern)
                    statusText.text = getString(R.string.confirm_pattern)
                    patternLockView.pattern.removeAll(pattern!!)
                    pattern.clear()
                    patternProgress = 0
                    // confirmStep rises to 1 at once here, so the very next detected pattern is
                    // treated as the confirmation.
                    confirmStep++
                }
            } else { // Compare the stored pattern with the input pattern
                AppLogger.debug("MyPattern 9")
                // Outside the create flow the entry is only compared with storedCode, and both
                // outcomes remove the dots and reset patternProgress so the next attempt starts
                // clean.
                if (PatternSerializer.serialize(patternLockView, pattern) == storedCode) {
                    AppLogger.debug("MyPattern 10")
                    // Stored pattern matches
                    binding.pinStatusText.text = "Pattern is correct"
                    binding.pinStatusText.setTextColor(resources.getColor(R.color.green))
                    patternLockView.setViewMode(0)
                    patternLockView.pattern.removeAll(pattern!!)
                    patternProgress = 0
                } else { // Stored pattern does not match the input
                    AppLogger.debug("MyPattern 11")
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.incorrect_pattern),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.pinStatusText.text = resources.getString(R.string.incorrect_pattern)
                    binding.pinStatusText.setTextColor(resources.getColor(R.color.red))
                    patternLockView.setViewMode(0)
                    patternLockView.pattern.removeAll(pattern!!)
                    patternProgress = 0
                }
            }
        } else { // Minimum dots were not connected
            AppLogger.debug("MyPattern 12")
            // Reset and notify that more dots are needed
            patternProgress = 0
            activity
            patternLockView.setViewMode(0)
            patternLockView.pattern.removeAll(pattern!!)
            pattern.clear()
            Toast.makeText(context, getString(R.string.connect_min_dots), Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onPinCompleted(pin: String?) {
        vibrate()
        AppLogger.debug("MyPin 1")
        // In any other case a completed PIN does nothing beyond the vibration above.
        if (isFirstSetup || (identity == "passwordSettings") || (identity == "forgotPassword")) {
            AppLogger.debug("MyPin 2")
            if (confirmStep == 1) { // Compare the confirmation with the first entry
                if (pin == storedCode) {
                    confirmStep = 0
                    // The three tinyDb writes happen on the IO dispatcher before PinSetCoroutine
                    // is switched onto the main thread, so that its Toasts and navigation run on
                    // the UI thread.
                    lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                        tinyDb.putString("pinCode", storedCode)
                        tinyDb.putBoolean("isPin", true)
                        tinyDb.putBoolean("isPasswordSet", true)
                        withContext(Dispatchers.Main + AppHelper.exceptionHandler) {
                            PinSetCoroutine(pin)
                        }
                    }
                } else { // Confirmation failed, wrong pin

                    // Unlike a pattern mismatch, a PIN mismatch drops back to step 0, so the user
                    // must enter a new first PIN.
                    pinLockView.resetPinLockView()
                    resetDots()
                    confirmStep = 0
                    binding.pinStatusText.text = resources.getString(R.string.create_new_pin_code)
                    Toast.makeText(
                        context,
                        getString(R.string.confirm_pin_does_not_match),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else { // First entry: store it and ask for confirmation
                // A null PIN leaves storedCode as it was, yet the flow still advances to
                // confirmation.
                if (pin != null) {
                    storedCode = pin
                }

                lockType = "pin"
                // confirmStep only becomes 1 when this block runs 200 ms later, so a PIN completed
                // before then is handled as another first entry.
                postDelayedOnMainThread({
                    pinLockView.resetPinLockView()
                    resetDots()
                    binding.pinStatusText.text = resources.getString(R.string.confirm_pin)
                    confirmStep++
                }, 200)
            }
        }
    }
}
