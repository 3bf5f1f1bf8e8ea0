/*
 * Runs the password settings screen. onCreateView inflates the view binding, and onViewCreated
 * posts a SettingsSetup object to run after layout. SettingsSetup reads the stored "lockType" to
 * show either the pin or the pattern section, fills every switch from preferences, and then wires
 * each switch to write its preference back when it changes. setupLockTypeButtons and
 * applySelectionStyle highlight a pin/pattern selector and record the choice in lockTypeIndex.
 * Dialogs explain each lock type and let the user save a pin hint. binding must be assigned in
 * onCreateView before SettingsSetup runs, because every step of that setup reads settings.binding.
 */
package com.example.applocker.ui.fragments.settings.password_settings

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.widget.doOnTextChanged
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import analytics.Analytics
import base.BaseFragment
import databinding.FragmentPasswordSettingsBinding
import extensions.isFingerprintPermissionEnabled
import extensions.withActivity

class PasswordSettings : BaseFragment() {

    // Define a reference to the binding object
    lateinit var binding: FragmentPasswordSettingsBinding
    private var dialog: AlertDialog? = null

    // 0 while the pin lock is active, 1 while the pattern lock is active
    private var lockTypeIndex = 0

    /**
     * Chooses the pin message only when lockType is exactly "pin"; any other value, including an
     * empty string, gets the pattern message. Both buttons only dismiss, and setCancelable(false)
     * means the user must press one of them. Any exception thrown while building or showing the
     * dialog is caught and ignored, so a failure shows nothing.
     */
    fun showLockTypeInfoDialog(activity: Activity, lockType : String) {
        try {
            val builder = MaterialAlertDialogBuilder(activity)
            var message: String
            if (lockType=="pin") {
                message = activity.resources.getString(R.string.pass_info_pin)
            }
            else {
                message = activity.resources.getString(R.string.pass_info_pattern)
            }

            val title = activity.resources.getString(R.string.lock_type)
            builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)

            builder.setPositiveButton(activity.getString(R.string.yes)) { dialog, which ->
                dialog.dismiss()
            }
            builder.setNegativeButton(activity.getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }

            builder.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Finds the six selector views inside the given view and styles them from the stored
     * "lockType". Each click listener restyles only when the choice actually changes, so tapping
     * the option that is already selected does nothing. Only lockTypeIndex and the styling change
     * here; nothing is written to preferences.
     */
    fun setupLockTypeButtons(view: View, activity: Activity) {
        val pinBtn = view.findViewById<ConstraintLayout>(R.id.pin_btn)
        val patternBtn = view.findViewById<ConstraintLayout>(R.id.pattern_btn)
        val patternImg = view.findViewById<ImageView>(R.id.img_pattern_btn)
        val patternText = view.findViewById<TextView>(R.id.text_pattern_btn)
        val pinImg = view.findViewById<ImageView>(R.id.img_pin_btn)
        val pinText = view.findViewById<TextView>(R.id.text_pin_btn)

        // Any stored value other than "pin", an empty one included, is treated as the pattern
        // lock.
        if (prefs().getString("lockType") == "pin") {
            applySelectionStyle(
                true,
                activity,
                pinBtn,
                pinImg,
                pinText,
                patternBtn,
                patternImg,
                patternText
            )
            lockTypeIndex = LOCK_TYPE_PIN

        } else {
            applySelectionStyle(
                false,
                activity,
                pinBtn,
                pinImg,
                pinText,
                patternBtn,
                patternImg,
                patternText
            )
            lockTypeIndex = 1

        }
        // The guard skips restyling when pin is already the current choice.
        pinBtn.setOnClickListener {
            if (lockTypeIndex != LOCK_TYPE_PIN) {
                applySelectionStyle(
                    true,
                    activity,
                    pinBtn,
                    pinImg,
                    pinText,
                    patternBtn,
                    patternImg,
                    patternText
                )
                lockTypeIndex = LOCK_TYPE_PIN
            }
        }
        patternBtn.setOnClickListener {
            if (lockTypeIndex != 1) {
                applySelectionStyle(
                    false,
                    activity,
                    pinBtn,
                    pinImg,
                    pinText,
                    patternBtn,
                    patternImg,
                    patternText
                )
                lockTypeIndex = 1
            }
        }
    }

    /**
     * The analytics event is logged in onCreate, so every new instance of this fragment logs it
     * again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withActivity {
            Analytics.logEvent("pwd_setting_shown", "shown")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        // binding is lateinit, so reading it before this line runs throws.
        binding = FragmentPasswordSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view.post delays setup until the view is attached and the current message has been
        // handled. withActivity receives SettingsSetup as an (Activity) -> Unit.
        view.post { withActivity(SettingsSetup(this)) }
    }

    /**
     * Keeps a reference to the fragment so it can reach its binding, prefs() and lockTypeIndex
     * while it configures views for the activity passed to invoke.
     */
    private class SettingsSetup(private val settings: PasswordSettings) : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            with(settings.binding) {
                lockTypeBtn.setOnClickListener {
                    settings.showLockTypeInfoDialog(activity, settings.prefs().getString("lockType"))
                }

                // This uses the same "pin" test as setupLockTypeButtons and decides which of
                // pinSettings and patternSettings stays visible.
                if (settings.prefs().getString("lockType") == "pin") {
                    lockTypeSubHead.text = activity.resources.getString(R.string.pincode)
                    pinPatternImg.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_unselected_pin
                        )
                    )
                    pinSettings.visibility = View.VISIBLE
                    patternSettings.visibility = View.GONE
                    settings.lockTypeIndex = LOCK_TYPE_PIN
                } else {
                    lockTypeSubHead.text = activity.resources.getString(R.string.pattern_small)
                    pinPatternImg.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_unselected_pattern
                        )
                    )
                    pinSettings.visibility = View.GONE
                    patternSettings.visibility = View.VISIBLE
                    settings.lockTypeIndex = 1
                }

                // The face authentication row is shown only on Android 10 (API 29, Q) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    faceAuthBtn.visibility = View.VISIBLE
                } else {
                    faceAuthBtn.visibility = View.GONE
                }

                // The switches get their starting states before any change listener is attached
                // further down, so these assignments do not write values back to preferences.
                settings.prefs().run {
                    patternStealthSwitch.isChecked = getBoolean("patternStealthMode")
                    // The fingerprint switch is set from "fingerprint" only when the permission
                    // check passes and the stored value is true; otherwise it keeps the state it
                    // already had.
                    if (activity.isFingerprintPermissionEnabled() && getBoolean("fingerprint")) {
                        useFingerSwitch.isChecked =
                            getBoolean("fingerprint")
                    } else {
                        useFingerSwitch.isChecked = useFingerSwitch.isChecked
                    }
                    vibrationSwitch2.isChecked = getBoolean("patternVibration")
                    vibrationSwitch.isChecked = getBoolean("pinVibration")
                    randomPinSwitch.isChecked = getBoolean("randomPin")
                    useFaceSwitch.isChecked = getBoolean("faceAuth")
                }

                // Each row button flips its switch, and that fires the switch's listener, so
                // tapping the row and tapping the switch both save the preference.
                patternStealthSwitch.setOnCheckedChangeListener { _, b ->
                    settings.prefs().putBoolean("patternStealthMode", b)
                }
                patternStealthBtn.setOnClickListener {
                    patternStealthSwitch.isChecked = !patternStealthSwitch.isChecked
                }

                drawPatternBtn.setOnClickListener {
                    settings.showLockTypeInfoDialog(settings.requireActivity(), "pattern")
                }

                // Fingerprint options are only offered when the device has the hardware
                if (FingerprintManagerCompat.from(activity).isHardwareDetected) {
                    // When no fingerprint hardware is detected, no listener is attached to write
                    // "fingerprint", and both the row and the line2 divider are hidden.
                    useFingerSwitch.setOnCheckedChangeListener { _, b ->
                        settings.prefs().putBoolean("fingerprint", b)
                    }
                    fingerprintBtn.setOnClickListener {
                        useFingerSwitch.isChecked = !useFingerSwitch.isChecked
                    }
                } else {
                    fingerprintBtn.visibility = View.GONE
                    line2.visibility = View.GONE
                }

                useFaceSwitch.setOnCheckedChangeListener { _, b ->
                    settings.prefs().putBoolean("faceAuth", b)
                }
                faceAuthBtn.setOnClickListener {
                    useFaceSwitch.isChecked = !useFaceSwitch.isChecked
                }

                vibrationSwitch2.setOnCheckedChangeListener { _, b ->
                    settings.prefs().putBoolean("patternVibration", b)
                }
                vibrationBtn2.setOnClickListener {
                    vibrationSwitch2.isChecked = !vibrationSwitch2.isChecked
                }

                pinCodeBtn.setOnClickListener {
                    settings.showLockTypeInfoDialog(settings.requireActivity(), "pin")
                }

                vibrationSwitch.setOnCheckedChangeListener { _, b ->
                    settings.prefs().putBoolean("pinVibration", b)
                }
                vibrationBtn.setOnClickListener {
                    vibrationSwitch.isChecked = !vibrationSwitch.isChecked
                }

                randomPinSwitch.setOnCheckedChangeListener { _, b ->
                    settings.prefs().putBoolean("randomPin", b)
                }
                randomPinBtn.setOnClickListener {
                    randomPinSwitch.isChecked = !randomPinSwitch.isChecked
                }

                // password holds the stored pin, or stays "" when none is saved. It is used below
                // to reject a hint that equals the pin.
                pinHintBtn.setOnClickListener {
                    var password = ""
                    if (settings.prefs().getString("pin").isNotEmpty()) {
                        password = settings.prefs().getString("pin")
                    }
                    val customView = activity.layoutInflater
                        .inflate(R.layout.alert_dialog_input_edittext, null)
                    MaterialAlertDialogBuilder(activity).apply {
                        setTitle(activity.resources.getString(R.string.pin_hint_head))
                        setView(customView)
                        // The positive button gets a null listener here. Its real handler is set
                        // after show(), because getButton only returns a button once the dialog is
                        // shown. A listener set directly on the button also stops the dialog from
                        // closing by itself, so it closes only through the explicit dismiss().
                        setPositiveButton(activity.getString(R.string.save), null)
                        setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }.show().apply {
                        val editText = customView.findViewById<AppCompatEditText>(R.id.editTextInput)
                        val hintNot = customView.findViewById<AppCompatTextView>(R.id.hintNot)
                        // The existing hint is filled in before the text watcher is added, so the
                        // prefilled text does not enable Save.
                        editText.setText(settings.prefs().getString("hint"))
                        val positiveButton = getButton(DialogInterface.BUTTON_POSITIVE)
                        // Save stays disabled until the user edits the text.
                        positiveButton.isEnabled = false
                        editText.doOnTextChanged { _, _, _, _ ->
                            positiveButton.isEnabled = true
                        }
                        positiveButton.setOnClickListener {
                            // With a pin of "1234", typing "1234" shows hintNot and keeps the
                            // dialog open, while typing "my dog" saves the hint and closes it. If
                            // no pin is saved and the field is empty, "" == "" also shows hintNot.
                            // In any other case an empty field does nothing.
                            if (editText.text.toString() == password) {
                                hintNot.visibility = View.VISIBLE
                            } else if (editText.text.toString().isNotEmpty()) {
                                settings.prefs().putString(
                                    "hint",
                                    editText.text.toString()
                                )
                                dismiss()
                            }
                        }
                    }
                }

                backBtn.setOnClickListener {
                    // The back button finishes the whole host activity rather than only leaving
                    // this fragment.
                    settings.requireActivity().finish()
                }
            }
        }
    }

    companion object {
        /**
         * Pin is stored as 0; the pattern choice uses the literal 1 throughout this class.
         */
        const val LOCK_TYPE_PIN = 0

        @JvmStatic
        fun applySelectionStyle(
            isPinSelected: Boolean,
            activity: Activity,
            pinBtn: ConstraintLayout,
            pinImg: ImageView,
            pinText: TextView,
            patternBtn: ConstraintLayout,
            patternImg: ImageView,
            patternText: TextView
        ) {
            if (isPinSelected) {
                pinBtn.setBackgroundResource(R.drawable.blue_rounded_corner_btn)
                pinImg.setImageResource(R.drawable.ic_selected_pin)
                pinText.setTextColor(ContextCompat.getColor(activity, R.color.white))
                patternBtn.setBackgroundResource(R.drawable.unselected_rounded_corner_btn)
                patternImg.setImageResource(R.drawable.ic_unselected_pattern)
                patternText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.unselected_item_grey_color
                    )
                )
            } else {
                pinBtn.setBackgroundResource(R.drawable.unselected_rounded_corner_btn)
                pinImg.setImageResource(R.drawable.ic_unselected_pin)
                pinText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.unselected_item_grey_color
                    )
                )
                patternBtn.setBackgroundResource(R.drawable.blue_rounded_corner_btn)
                patternImg.setImageResource(R.drawable.ic_selected_pattern)
                patternText.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
        }
    }

}
