/*
 * Runs the screen where a user creates or replaces a lock, as a PIN on PinLockView2 or a pattern
 * on PatternLockView, each entered twice to confirm. onCreateView inflates the binding, registers
 * this fragment as listener on both views, and uses the "identity" and "lockType" arguments to
 * pick the visible view and whether the type toggle shows. The completion callbacks share step and
 * firstEntry: the first entry is kept, the second must equal it. On a match, preferences are
 * written on Dispatchers.IO, then the result is handled on the main thread by identity: pop
 * navigation, finish the activity, or go through showInterstitial.
 */
package com.example.applocker.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.utils.PatternLockView.PatternLockListener
import com.example.applocker.ui.utils.PatternLockView.PatternLockUtils
import com.example.applocker.ui.utils.PatternLockView.PatternLockView
import com.example.applocker.ui.utils.pinlock.PinLockView2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n6.InterstitialLoader
import n6.cleanupActivity
import n6.runAfterClick
import n6.setupActivity
import nc.DebugLog
import q5.FragmentPatternPinBinding
import t6.PinLockListener
import v6.Analytics
import v6.AdsUtils
import w5.BaseFragment
import w5.AdShownListener
import w5.AdFailedListener
import w5.PinAdAction
import w5.ViewReadyAction

class PatternPin : BaseFragment(), PinLockListener, PatternLockListener {
    lateinit var binding: FragmentPatternPinBinding
    lateinit var pinLockview: PinLockView2
    lateinit var patternLockView: PatternLockView
    lateinit var text: TextView
    /**
     * 0 while waiting for the first entry, 1 while waiting for the confirming one; a mismatch, a
     * type toggle or a successful save puts it back to 0.
     */
    var step = 0
    /**
     * Set in onCreateView when both stored "patternCode" and "pinCode" are empty strings; together
     * with identity it decides whether completed entries are treated as creating a lock.
     */
    var noLockSet = false
    /**
     * Counts onPatternProgress calls since the last reset; onPatternComplete needs at least 4, so
     * a 3-dot drawing is rejected and the count goes back to 0.
     */
    var dotCount = 0
    /**
     * Holds the first PIN, or the string from PatternLockUtils.patternToString for a pattern,
     * until the confirming entry is compared against it.
     */
    var firstEntry: String = ""
    /**
     * Overwritten from the "lockType" argument in onCreateView; the toggle handler treats
     * "patternUpdate" like "pin" and switches to the pattern view.
     */
    var lockType: String = "pin"
    var identity: String = ""

    /**
     * Passed to InterstitialLoader.show by showInterstitial.
     */
    @JvmField
    val tag = "ClassNewPassword"
    /**
     * Vibrates for 100 ms only when the "pinVibration" preference is true, and does nothing once
     * the fragment is detached. API 26 and up use a one-shot VibrationEffect; older devices use
     * the long-duration overload.
     */
    private fun vibrate2() {
        val context = activity ?: return
        if (prefs().getBoolean("pinVibration")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrator =
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                val vibrator =
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(100L)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The analytics event is not logged directly; it goes in a block passed to runAfterClick.
        runAfterClick {
            Analytics.logEvent("Create_lock_shown", "shown")
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DebugLog.info("AppLockTag : onCreateView")

        runAfterClick {
            // Any exception from setupActivity is only logged, so it cannot abort view creation.
            try {
                setupActivity(it)
            } catch (e: Exception) {
                DebugLog.debug("PatternPin exception, ${e}")
            }

        }

        // Every binding access below depends on this inflate coming first.
        binding = FragmentPatternPinBinding.inflate(inflater, container, false)
        runAfterClick(ViewReadyAction(this))

        // Any exception thrown while handing the ad-load block to runAfterClick is swallowed
        // silently.
        try {
            runAfterClick { mAct ->
                AdsUtils.loadAd(mAct, prefs(), AdLoadCallback(this@PatternPin))
            }
        } catch (e: Exception) {
        }




        if (!prefs().getBoolean("isPasswordSet")) {
            // Posting defers the text change until after this method returns, when text has been
            // assigned a few steps below.
            binding.root.post {
                text.text = resources.getString(R.string.create_new_pin_code)
            }
        }

        pinLockview = binding.pinLockView
        patternLockView = binding.patternLockView
        text = binding.pinStatusText

        pinLockview.setPinLockListener(this)
        pinLockview.setBtnSize(AdsUtils.resolveButtonSize(AdsUtils.getButtonSize(prefs())))
        patternLockView.patternListeners.add(this)

        // Example: with "pinCode" = "1234" and "patternCode" = "", this is false, so the
        // non-settings flows do not treat entries as creating a lock.
        noLockSet =
            (prefs().getString("patternCode") == "") && (prefs().getString("pinCode") == "")
        Log.d("TestRelease"," create ${prefs().getBoolean("isFirstLaunchAlreadyDone")}")
        // Switching type resets both views, step and firstEntry, so a half-finished first entry of
        // one type is never compared with an entry of the other type.
        binding.btnPasswordType.setOnClickListener {
            if (lockType == "pin" || lockType=="patternUpdate") {
                lockType = "pattern"
                pinLockview.visibility = View.GONE
                patternLockView.visibility = View.VISIBLE
                binding.imgPassType.setImageResource(com.applocker.applock.apps.lock.fingerprint.locker.R.drawable.selected_pattern)
                // The label names the type the next tap switches to, so it reads "PIN" while the
                // pattern view is visible.
                binding.textPassType.text = "PIN"
                binding.pinStatusText.text = resources.getString(R.string.create_new_pattern)
            } else {
                lockType = "pin"
                pinLockview.visibility = View.VISIBLE
                patternLockView.visibility = View.GONE
                binding.imgPassType.setImageResource(com.applocker.applock.apps.lock.fingerprint.locker.R.drawable.selected_pin)
                binding.textPassType.text = "Pattern"
                binding.pinStatusText.text = resources.getString(R.string.create_new_pin_code)
            }
            pinLockview.resetPinLockView()
            patternLockView.clearPattern()
            step = 0
            firstEntry = ""



        }

        // onResume reads this flag and calls m on the nav controller when it is false.
        appState().lockState.isOpen = true
        // Missing arguments leave the literal "null" here
        identity = arguments?.getString("identity","").toString()
        lockType = arguments?.getString("lockType","pin").toString()
        // For the two settings flows the type toggle is hidden and the argument alone fixes the
        // lock type. For other identities the visibility is left as inflated, or as the toggle
        // later sets it.
        if (identity == "passwordSettings"||identity=="forgotPassword") {
            binding.btnPasswordType.visibility = View.GONE

            // Only "passwordSettings" can start LockScreenActivity, and only while the
            // "appSettings" preference is false; the extra "appPackage" is set to "PatternPin".
            if(identity!="forgotPassword") {
                if (!prefs().getBoolean("appSettings")) {
                    activity?.let { mAct ->
                        val intent = Intent(mAct, LockScreenActivity::class.java)
                        intent.putExtra("appPackage", "PatternPin")
                        startActivity(intent)
                    }
                }
            }
            // Any value other than "pattern" or "patternUpdate", the literal "null" included,
            // shows the PIN pad.
            if (lockType != "pattern"&&lockType!="patternUpdate") {
                binding.patternLockView.visibility = View.GONE
                binding.pinLockView.visibility = View.VISIBLE
                binding.pinStatusText.text =
                    resources.getString(com.applocker.applock.apps.lock.fingerprint.locker.R.string.create_new_pin_code)
            } else {
                binding.pinLockView.visibility = View.GONE
                binding.patternLockView.visibility = View.VISIBLE
                binding.pinStatusText.text =
                    resources.getString(com.applocker.applock.apps.lock.fingerprint.locker.R.string.create_new_pattern)
            }
        }



        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only if the fragment is still attached to an activity.
        activity?.let { cleanupActivity(it) }
    }

    override fun onResume() {
        super.onResume()
        Log.d("TestRelease","findNavController 1: ")

        DebugLog.info(" lockopen: ${appState().lockState.isOpen}")

        // When the lock state is no longer open on resume, m is called on the nav controller.
        if (!appState().lockState.isOpen) {
            Log.d("TestRelease","findNavController 2: ")
            findNavController().m()
        }

        // PinAdAction runs only when a password already exists and the fragment is outside both
        // settings flows; exceptions are swallowed.
        if (prefs().getBoolean("isPasswordSet") && (identity != "passwordSettings")&&identity!="forgotPassword") {
            Log.d("TestRelease","findNavController 3: ")
            try {
                runAfterClick(PinAdAction(this))

            } catch (e: Exception) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun onPinHaptic() {

        vibrate2()
    }

    override fun onPinReset() {

    }

    /**
     * Acts only when no lock is set or a settings flow is active; otherwise a completed PIN is
     * ignored apart from the vibration. Example: "1234" then "1234" saves it, while "1234" then
     * "1243" resets step to 0 and shows a toast.
     */
    override fun onPinComplete(pin: String?) {
        vibrate2()
        DebugLog.debug("MyPin 1 $pin, $firstEntry")
        if ((noLockSet) || (identity == "passwordSettings")||(identity=="forgotPassword")) {
            DebugLog.debug("MyPin 2 $pin, $firstEntry")
            // First entry is stored, the second one must confirm it
            if (step != 1) {
                // A null PIN leaves firstEntry unchanged, but step still advances to 1.
                if (pin != null) {
                    firstEntry = pin
                }
                text.text = resources.getString(R.string.pin_again)
                pinLockview.resetPinLockView()
                step++
            } else {
                DebugLog.debug("MyPin 3 $pin, $firstEntry")
                if (pin == firstEntry){
                    step = 0
                    // Preferences are written off the main thread, then PinSavedCoroutine runs on
                    // Main because it shows toasts and navigates.
                    lifecycleScope.launch(Dispatchers.IO + Analytics.exceptionHandler) {
                        prefs().putString("pinCode", firstEntry)
                        prefs().putBoolean("isPin", true)
                        prefs().putBoolean("isPasswordSet", true)

                        withContext(Dispatchers.Main + Analytics.exceptionHandler) {
                            PinSavedCoroutine(this@PatternPin, pin)
                        }
                    }
                } else {
                    DebugLog.debug("MyPin 6 $pin, $firstEntry")
                    // The mismatch restarts the whole flow, so the user must enter the first PIN
                    // again, not just the confirmation.
                    pinLockview.resetPinLockView()
                    step = 0
                    binding.pinStatusText.text =
                        resources.getString(R.string.create_new_pin_code)

                    Toast.makeText(
                        context,
                        getString(R.string.confirm_pin_does_not_match),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onPatternProgress() {
        dotCount += 1
        DebugLog.debug("pattern, onProgress: $dotCount")

    }


    override fun onPatternReset() {

    }

    /**
     * Drawings of fewer than 4 dots are rejected. In creation mode the two-step confirm is
     * applied. Otherwise the drawing is compared with firstEntry and the status text turns green
     * or red.
     */
    override fun onPatternComplete(pattern: ArrayList<PatternLockView.Dot>?) {
        DebugLog.debug("MyPattern 1")
        if (dotCount >= 4) {

            DebugLog.debug("MyPattern 2")
            if (noLockSet || identity == "passwordSettings" || identity == "forgotPassword") {
                DebugLog.debug("MyPattern 3")
                // Step 1 means a first pattern is stored, so this drawing is the confirmation.
                if (step == 1) {

                    DebugLog.debug("MyPattern 4 ${PatternLockUtils.patternToString(patternLockView, pattern)}, $firstEntry")
                    if (PatternLockUtils.patternToString(patternLockView, pattern) == firstEntry) {
                        step = 0
                        // On a match, "patternCode" and the flags are saved on IO. Then, on Main,
                        // "lockType" is set to "pattern" and the result is handled by identity, as
                        // PinSavedCoroutine does for a PIN.
                        lifecycleScope.launch(Dispatchers.IO + Analytics.exceptionHandler) {
                            prefs().putString("patternCode", PatternLockUtils.patternToString(patternLockView, pattern))
                            prefs().putBoolean("isPin", false)
                            prefs().putBoolean("isPasswordSet", true)

                            withContext(Dispatchers.Main + Analytics.exceptionHandler) {
                                prefs().putString("lockType", "pattern")
                                when (identity) {
                                    "passwordSettings" -> findNavController().m()
                                    "forgotPassword" -> activity?.finish()
                                    else -> showInterstitial(this@PatternPin)
                                }
                            }
                        }
                    } else {
                        DebugLog.debug("MyPattern 8 ${PatternLockUtils.patternToString(patternLockView, pattern)}, $firstEntry")
                        // A mismatch clears the drawn dots from the view's list and from the
                        // callback list, and resets both counters so the user starts over from the
                        // first pattern.
                        patternLockView.setViewMode(0)
                        patternLockView.pattern.removeAll(pattern!!)
                        pattern.clear()
                        dotCount = 0
                        step = 0
                        binding.pinStatusText.text =
                            resources.getString(R.string.create_new_pattern)

                        Toast.makeText(
                            context,
                            getString(R.string.confirm_pattern_does_not_match),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // The first drawing is stored as a string, so the confirmation can be compared
                    // by string equality.
                    firstEntry = PatternLockUtils.patternToString(patternLockView, pattern)
                    text.text = resources.getString(R.string.pattern_again)

                    // The dots are removed and dotCount is reset, so the confirming drawing is
                    // counted from zero against the 4-dot minimum.
                    patternLockView.pattern.removeAll(pattern!!)
                    pattern.clear()
                    dotCount = 0
                    step++
                }
            } else {
                // Outside creation mode the drawing is only checked against firstEntry, and
                // nothing is saved.
                DebugLog.debug("MyPattern 9 ${PatternLockUtils.patternToString(patternLockView, pattern)}, $firstEntry")
                if (PatternLockUtils.patternToString(patternLockView, pattern) == firstEntry) {
                    DebugLog.debug("MyPattern 10 ${PatternLockUtils.patternToString(patternLockView, pattern)}, $firstEntry")
                    binding.pinStatusText.text = "Pattern is correct"
                    binding.pinStatusText.setTextColor(resources.getColor(R.color.green))
                    patternLockView.setViewMode(0)
                    patternLockView.pattern.removeAll(pattern!!)
                    dotCount = 0
                } else {
                    DebugLog.debug("MyPattern 11 ${PatternLockUtils.patternToString(patternLockView, pattern)}, $firstEntry")
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.incorrect_pattern),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.pinStatusText.text = resources.getString(R.string.incorrect_pattern)
                    binding.pinStatusText.setTextColor(resources.getColor(R.color.red))
                    patternLockView.setViewMode(0)
                    patternLockView.pattern.removeAll(pattern!!)
                    dotCount = 0
                }
            }
        } else {
            DebugLog.debug("MyPattern 12 ${PatternLockUtils.patternToString(patternLockView, pattern)}, $firstEntry")
            // dotCount is reset before clearing, so the next attempt is counted from zero.
            dotCount = 0
            activity
            patternLockView.setViewMode(0)
            patternLockView.pattern.removeAll(pattern!!)
            pattern.clear()
            Toast.makeText(
                context,
                getString(R.string.connect_min_dots),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onPatternHaptic() {

        vibrate2()
    }


    companion object {



        // Logs the lock creation and shows the interstitial when one is loaded
        fun showInterstitial(fragment: PatternPin) {
            Analytics.logEvent("Create_lock", "created_lock")
            // The "Create_lock" event is logged before this return, so it is recorded even when
            // the fragment is already detached and no ad is shown.
            val context = fragment.activity ?: return

            // A loaded interstitial is shown with the shown and failed listeners; without one,
            // PinAdAction is run directly, and any exception is swallowed.
            if (fragment.appState().interstitialAd != null) {
                fragment.appState().interstitialAd?.let { interstitialAd ->
                    InterstitialLoader.show(
                        interstitialAd,
                        context,
                        fragment.tag,
                        AdShownListener(fragment),
                        AdFailedListener(fragment),
                        fragment.prefs()
                    )

                }
            } else {
                try {
                    fragment.runAfterClick(PinAdAction(fragment))

                } catch (e: Exception) {
                }
            }
        }

    }


}
