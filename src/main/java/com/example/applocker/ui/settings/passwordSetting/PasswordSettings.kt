/*
 * Drives the app-lock password settings screen by reading stored values from tinyDb to set
 * switches, lock-type highlighting and summary texts, then attaching listener objects that get
 * this fragment. onCreateView must fill binding before onViewCreated reads it. onViewCreated sets
 * the lock-type summary at once and defers switch states, listeners and the limit and delay
 * sub-heads to view.post. The public lockType and seekValue fields are written here and are
 * reachable through the fragment reference that every listener receives. The companion helpers
 * recolor the PIN/pattern choice and turn the stored lockDelay text into a seek position for the
 * relock dialog.
 */
package com.example.applocker.ui.settings.passwordSetting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import v8.GenericClickListener
import androidx.core.content.ContextCompat as ContextColors
import app.dialogs.AppHelper
import app.dialogs.areNotificationsEnabled
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import app.intruder.banner.CheckedChangeHandler
import app.intruder.banner.ClickDelegate
import app.intruder.banner.ClickHandler
import app.lockscreen.ClickListener
import logging.AppLogger
import app.passwordsetting.LockInfoCancelListener
import app.passwordsetting.LockTypeClickListener
import app.passwordsetting.LockTypeDialogClickListener
import app.passwordsetting.PatternOptionClickListener
import app.passwordsetting.PinOptionClickListener
import app.passwordsetting.RandomPinCheckListener
import app.passwordsetting.RebootLockCheckListener
import app.passwordsetting.SelectRelockNineAction
import app.passwordsetting.SelectRelockZeroAction
import app.passwordsetting.SelectRelockZeroDialogAction
import app.passwordsetting.SwitchClickListener
import app.passwordsetting.UnlockLimitClickListener
import app.passwordsetting.VibrationCheckListener
import app.settings.SettingsClickListener
import app.settings.SettingsItemClickListener
import app.settings.SettingsToggleListener
import app.settings.UninstallPreventionListener
import app.ui.binding.RelockLimitDialogBinding
import app.ui.binding.SettingsBinding2
import app.ui.camouflage.ClickDispatcher
import com.applocker.applock.apps.lock.fingerprint.locker.R
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.example.applocker.ui.activity.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Setting keys read here are lockType, lockDelay, lockLimit, lockLimitText, bootComplete,
 * patternStealthMode, fingerprint, pinPatternVibration and randomPin.
 */
class PasswordSettings : BaseFunctionsFragment() {

    /**
     * Assigned only in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding2
    /**
     * Seek step of the relock dialog, rewritten by applySeekValue; the progress it drives is
     * seekValue / 6 × 100.
     */
    var seekValue = 1
    /**
     * 0 when the stored lockType is "pin", 1 for any other value, including an empty or missing
     * one.
     */
    var lockType = 0

    companion object {
        const val BASE_INDEX = 0
        /**
         * Only changes visuals and sets no stored value, so a caller that switches the type must
         * save it separately; exactly one option ends up with the rounded background, the visible
         * tick and the Primary tint.
         */
        fun highlightLockType(
            isPin: Boolean,
            activity: Activity,
            pinBtn: ConstraintLayout,
            pinImg: ImageView,
            patternBtn: ConstraintLayout,
            patternImg: ImageView,
            tickPin: ImageView,
            tickPattern: ImageView
        ) {
            if (isPin) {
                pinBtn.setBackgroundResource(R.drawable.blue_rounded_corner_btn)
                patternBtn.background = null
                AppHelper.showView(tickPin)
                AppHelper.hideView(tickPattern)
                pinImg.setColorFilter(ContextColors.getColor(activity, R.color.Primary))
                patternImg.setColorFilter(ContextColors.getColor(activity, R.color.Icon_Secondary))
            } else {
                patternBtn.setBackgroundResource(R.drawable.blue_rounded_corner_btn)
                pinBtn.background = null
                AppHelper.hideView(tickPin)
                AppHelper.showView(tickPattern)
                patternImg.setColorFilter(ContextColors.getColor(activity, R.color.Primary))
                pinImg.setColorFilter(ContextColors.getColor(activity, R.color.Icon_Secondary))
            }
        }

        /**
         * Any lockDelay value not listed here, such as an empty string, "20 minutes" or "30
         * minutes", takes the else branch and goes to SelectRelockZeroDialogAction. "Always" and
         * "Until screen off" go through their own actions instead of a seek value.
         */
        fun applyLockDelay(settings: PasswordSettings, dialogRelock: RelockLimitDialogBinding) {
            when (settings.tinyDb.getString("lockDelay", "")) {
                "Always" -> withFragmentActivity(settings, SelectRelockZeroAction(settings, dialogRelock))
                "5 seconds" -> settings.applySeekValue(dialogRelock, 1)
                "15 seconds" -> settings.applySeekValue(dialogRelock, 2)
                "30 seconds" -> settings.applySeekValue(dialogRelock, 3)
                "1 minute" -> settings.applySeekValue(dialogRelock, 4)
                "5 minutes" -> settings.applySeekValue(dialogRelock, 5)
                "10 minutes" -> settings.applySeekValue(dialogRelock, 6)
                "Until screen off" -> withFragmentActivity(
                    settings,
                    SelectRelockNineAction(settings, dialogRelock)
                )
                else -> withFragmentActivity(
                    settings,
                    SelectRelockZeroDialogAction(settings, dialogRelock)
                )
            }
        }
    }


    /**
     * One stored flag drives both switches, so they always show the same state after this runs.
     */
    fun updateVibrationSwitches() {
        val vibrationEnabled: Boolean = tinyDb.getBoolean("pinPatternVibration")
        binding.switchExtra2.isChecked = vibrationEnabled
        binding.switchExtra1.isChecked = vibrationEnabled
    }

    /**
     * Picks the PIN message only for the exact text "pin" and the pattern message otherwise; the
     * same lockType string is passed to the Yes listener.
     */
    fun showLockTypeInfo(activity: Activity, lockType: String) {
        try {
            val message: String = if (lockType == "pin") {
                activity.resources.getString(R.string.pass_info_pin)
            } else {
                activity.resources.getString(R.string.pass_info_pattern)
            }

            val dialogBuilder = MaterialAlertDialogBuilder(activity)
                .setTitle(activity.resources.getString(R.string.lock_type))
                .apply {
                    setMessage(message)
                    // Not cancelable, so back or an outside tap cannot close it; only Yes or
                    // Cancel can.
                    setCancelable(false)
                    setPositiveButton(
                        activity.getString(R.string.yes),
                        LockTypeDialogClickListener(this@PasswordSettings, lockType)
                    )
                    setNegativeButton(activity.getString(R.string.cancel), LockInfoCancelListener())
                }

            val alertDialog = dialogBuilder.create()
            // Any exception while building or showing the dialog is swallowed, so on failure no
            // dialog appears and nothing is reported.
            alertDialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * All eight views must exist in view, because findViewById returns null for a missing id and
     * the non-null calls below would then fail.
     */
    fun setupLockTypeButtons(view: View, activity: Activity) {
        val pinBtn = view.findViewById<ConstraintLayout>(R.id.pin_btn)
        val patternBtn = view.findViewById<ConstraintLayout>(R.id.pattern_btn)
        val patternImg = view.findViewById<ImageView>(R.id.img_pattern_btn)
        val pinImg = view.findViewById<ImageView>(R.id.img_pin_btn)
        val pinText = view.findViewById<TextView>(R.id.text_pin_btn)
        val patternText = view.findViewById<TextView>(R.id.text_pattern_btn)
        val tickPin = view.findViewById<ImageView>(R.id.tickIndicatorPin)
        val tickPattern = view.findViewById<ImageView>(R.id.tickIndicatorPattern)

        // The stored type decides the initial highlight and sets lockType to match, the same rule
        // onViewCreated uses.
        if (tinyDb.getString("lockType", "") == "pin") {
            highlightLockType(true, activity, pinBtn, pinImg, patternBtn, patternImg, tickPin, tickPattern)
            lockType = 0
        } else {
            highlightLockType(false, activity, pinBtn, pinImg, patternBtn, patternImg, tickPin, tickPattern)
            lockType = 1
        }

        // Both listeners get the same view set, so each can re-highlight either option through
        // highlightLockType.
        pinBtn.setOnClickListener(
            PinOptionClickListener(
                this,
                activity,
                pinBtn,
                pinImg,
                pinText,
                patternBtn,
                patternImg,
                patternText,
                tickPin,
                tickPattern
            )
        )
        patternBtn.setOnClickListener(
            PatternOptionClickListener(
                this,
                activity,
                pinBtn,
                pinImg,
                pinText,
                patternBtn,
                patternImg,
                patternText,
                tickPin,
                tickPattern
            )
        )
    }

    /**
     * Turns a 1..6 step into a seek position: values up to 3 drop by one and higher ones stay. For
     * example 1 gives 0 (0%), 2 gives 1 (16.7%), 3 gives 2 (33.3%), 4 gives 4 (66.7%), 5 gives
     * 83.3% and 6 gives 100%; position 3 is never produced.
     */
    fun applySeekValue(dialogRelock: RelockLimitDialogBinding, value: Int) {
        AppLogger.log("CheckSeekValue: $value")
        seekValue = if (value > 3) value else value - 1
        AppLogger.log("CheckSeekValue: $seekValue, total: ${seekValue.toFloat() / 6f * 100f}")
        // Enables and shows the indicator and checks the custom-time option before the progress is
        // set.
        dialogRelock.seekbarIndicator.setEnabled(true)
        AppHelper.showView(dialogRelock.seekbarIndicator)
        dialogRelock.ivCustomizeTime.setChecked(true)
        dialogRelock.seekbarIndicator.setProgress(seekValue.toFloat() / 6f * 100f)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding2.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The cast requires a MainActivity host and would throw ClassCastException under any other
     * activity; the null check only skips the work when the fragment is detached.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            val mainActivity = requireActivity() as MainActivity
            AppHelper.showView(mainActivity.statusBarView)
            AppHelper.showView(mainActivity.navigationBarView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting a switch state before its listener is attached keeps the stored value from being
        // handled as a fresh user change.
        withFragmentActivity(this) { myActivity ->
            (activity as? MainActivity)?.apply {
                applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)
            }

            // The switchSound switch shows the bootComplete flag, and RebootLockCheckListener is
            // attached to it later in the posted block.
            binding.switchSound.setChecked(tinyDb.getBoolean("bootComplete"))
            // PIN shows rowLanguage and hides rowPrivacy, and pattern does the reverse, so one of
            // the two rows is always hidden.
            if (tinyDb.getString("lockType", "") == "pin") {
                binding.summaryText.text = myActivity.resources.getString(R.string.pincode)
                binding.iconView.setImageDrawable(
                    ContextColors.getDrawable(myActivity, R.drawable.ic_lock_type_pin)
                )
                binding.rowLanguage.visibility = View.VISIBLE
                binding.rowPrivacy.visibility = View.GONE
                lockType = 0
            } else {
                binding.summaryText.text = myActivity.resources.getString(R.string.pattern_small)
                binding.iconView.setImageDrawable(
                    ContextColors.getDrawable(myActivity, R.drawable.ic_lock_type_pattern)
                )
                binding.rowLanguage.visibility = View.GONE
                binding.rowPrivacy.visibility = View.VISIBLE
                lockType = 1
            }

        }

        // Posted so that this block runs after the current layout work, which also puts listener
        // setup after the summary block above.
        view.post {
            withFragmentActivity(this) { myActivity ->
                binding.lockTypeBtn.setOnClickListener(LockTypeClickListener(this, myActivity))
                binding.patternStealthSwitch.isChecked = tinyDb.getBoolean("patternStealthMode")
                // The fingerprint switch is turned on from storage only when notifications are
                // enabled and the flag is true; otherwise it keeps the checked state it already
                // has.
                if (areNotificationsEnabled(myActivity) && tinyDb.getBoolean("fingerprint")) {
                    binding.useFingerSwitch.isChecked = tinyDb.getBoolean("fingerprint")
                } else {
                    binding.useFingerSwitch.isChecked = binding.useFingerSwitch.isChecked
                }
                updateVibrationSwitches()
                binding.randomPinSwitch.isChecked = tinyDb.getBoolean("randomPin")
                binding.patternStealthSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, 1))
                // The row buttons here and for vibration forward to performClick, so a tap on the
                // row toggles the switch and runs its change listener.
                binding.patternStealthBtn.setOnClickListener { binding.patternStealthSwitch.performClick() }
                binding.clSecurityQuestion.setOnClickListener {
                    // The isFromSetting flag tells the lockInitialization destination that it was
                    // opened from settings.
                    findNavController().navigate(R.id.lockInitialization, bundleOf("isFromSetting" to true))
                }
                binding.drawPatternBtn.setOnClickListener(SettingsClickListener(this, 1))
                // Without enabled notifications the fingerprint row and its divider are hidden,
                // and no listener is attached.
                if (areNotificationsEnabled(myActivity)) {
                    binding.useFingerSwitch.setOnCheckedChangeListener(CheckedChangeHandler(1, myActivity, this))
                    binding.fingerprintBtn.setOnClickListener(ClickHandler(this, 2))
                } else {
                    binding.line341.visibility = View.GONE
                    binding.fingerprintBtn.visibility = View.GONE
                }
                binding.switchExtra2.setOnCheckedChangeListener(UninstallPreventionListener(this, 1))
                binding.vibrationBtn2.setOnClickListener(ClickDelegate(this, 2))
                binding.pinCodeBtn.setOnClickListener(ClickDispatcher(this, 2))
                binding.switchExtra1.setOnCheckedChangeListener(VibrationCheckListener(this))
                binding.vibrationBtn.setOnClickListener { binding.switchExtra1.performClick() }
                binding.randomPinSwitch.setOnCheckedChangeListener(RandomPinCheckListener(this))
                binding.randomPinBtn.setOnClickListener(SwitchClickListener(this, 0))
                binding.backBtn.setOnClickListener(SettingsItemClickListener(this, 1))
                binding.unlockLimitBtn.setOnClickListener(UnlockLimitClickListener(this, 0))
                binding.lockDelayBtn.setOnClickListener(ClickListener(this, 2))
                binding.switchSound.setOnCheckedChangeListener(RebootLockCheckListener(this))
                binding.rebootAutoLockBtn.setOnClickListener(GenericClickListener(this, 4))

                // Both reads default to "3", so a fresh install shows the lock-limit heading with
                // the 03 count.
                val lockLimit = tinyDb.getString("lockLimit", "3")
                val lockLimitText: String = tinyDb.getString("lockLimitText", "3")
                // An empty lockLimitText leaves both limit texts at their layout defaults.
                if (lockLimitText.length > 0) {
                    binding.unlockLimitSubHead.text =
                        if (lockLimit != "Unlimited" && lockLimit != "") {
                            getString(R.string.lock_limit)
                        } else {
                            getString(R.string.set_password_trials)
                        }
                    // The known counts get a leading space before their text, "Unlimited" gives an
                    // empty string, and any other value shows a single space.
                    binding.unlockLimitCount.text = when (lockLimit) {
                        "1" -> " ${getString(R.string._01)}"
                        "3" -> " ${getString(R.string._03)}"
                        "5" -> " ${getString(R.string._05)}"
                        "7" -> " ${getString(R.string._07)}"
                        "10" -> " ${getString(R.string._10)}"
                        "Unlimited" -> ""
                        else -> " "
                    }
                }

                // Every branch reads lockDelay again instead of caching it, and a value that
                // matches no branch leaves the sub-head text unchanged.
                if (tinyDb.getString("lockDelay", "") != "") {
                    if (tinyDb.getString("lockDelay", "") == "Always") {
                        binding.lockDelaySubHead.text = getString(R.string.after_exiting_the_app)
                    } else if (tinyDb.getString("lockDelay", "") == "5 seconds") {
                        binding.lockDelaySubHead.text =
                            resources.getString(R.string.s5)
                    } else if (tinyDb.getString("lockDelay", "") == "15 seconds") {
                        binding.lockDelaySubHead.text = resources.getString(R.string.s15)
                    } else if (tinyDb.getString("lockDelay", "") == "30 seconds") {
                        binding.lockDelaySubHead.text = resources.getString(R.string.s30)
                    } else if (tinyDb.getString("lockDelay", "") == "1 minute") {
                        binding.lockDelaySubHead.text = resources.getString(R.string.m1)
                    } else if (tinyDb.getString("lockDelay", "") == "5 minutes") {
                        binding.lockDelaySubHead.text = resources.getString(R.string.m5)
                    } else if (tinyDb.getString("lockDelay", "") == "10 minutes") {
                        binding.lockDelaySubHead.text = resources.getString(R.string.m10)
                    } else if (tinyDb.getString("lockDelay", "") == "20 minutes") {
                        // 20 and 30 minutes have labels here but no seek step in applyLockDelay.
                        binding.lockDelaySubHead.text = resources.getString(R.string.m20)
                    } else if (tinyDb.getString("lockDelay", "") == "30 minutes") {
                        binding.lockDelaySubHead.text = resources.getString(R.string.m30)
                    } else if (tinyDb.getString("lockDelay", "") == "Until screen off") {
                        binding.lockDelaySubHead.text = resources.getString(R.string.until_screen_off)
                    }
                }
            }
        }
    }

}
