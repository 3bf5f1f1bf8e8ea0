/*
 * Drives the intruder selfie settings screen: a switch backed by the "selfieIntruder" preference,
 * a text describing the unlock-attempt limit, a gallery button and a red-dot marker. onCreate logs
 * the screen through ScreenShownLogger, onCreateView inflates the binding, and onViewCreated
 * installs the permission-result callback on Analytics, picks the permission list by SDK level,
 * restores the switch and attaches listeners. The nested callback classes read and write the same
 * preferences and the nullable binding, so each of them does nothing to the views while binding is
 * null.
 */
package com.example.applocker.ui.fragments.settings.intruder_selfie

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.t1_2
import b6.BluetoothCancelClickListener
import com.applocker.applock.apps.lock.fingerprint.locker.R
import g6.BluetoothNameClickListener
import g6.BluetoothWhenConnectedClickListener
import g6.SelfieGalleryClickListener
import g6.SelfieSwitchListener
import kotlin.jvm.internal.Lambda
import n6.hasCameraPermission
import n6.withActivity
import q5.FragmentIntruderSelfieBinding
import v6.Analytics
import w5.BaseFragment
import w5.PermissionRationaleCallback

class IntruderSelfie : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Nullable, and every use goes through ?. or an early return, so code here does nothing until
     * onCreateView has set it.
     */
    var binding: FragmentIntruderSelfieBinding? = null

    /**
     * If "lockLimitText" is empty the text is left alone. Otherwise the "selfiLimit" value picks a
     * string, for example "5" gives lock_limit_5. Values other than "Unlimited", "1", "3", "5",
     * "7" and "10" also leave the text unchanged.
     */
    fun updateLockLimitText() {
        binding?.let { binding ->
            if (getPrefs().getString("lockLimitText") == ""){

            }else{
                if (getPrefs().getString("selfiLimit") == "Unlimited") {
                    binding.unlockLimitText.text =
                        getString(R.string.set_password_trials)

                } else if (getPrefs().getString("selfiLimit") == "1") {
                    binding.unlockLimitText.text =
                        getString(R.string.lock_limit_1)

                } else if (getPrefs().getString("selfiLimit") == "3") {
                    binding.unlockLimitText.text =
                        getString(R.string.lock_limit_3)

                } else if (getPrefs().getString("selfiLimit") == "5") {
                    binding.unlockLimitText.text =
                        getString(R.string.lock_limit_5)

                } else if (getPrefs().getString("selfiLimit") == "7") {
                    binding.unlockLimitText.text =
                        getString(R.string.lock_limit_7)

                } else if (getPrefs().getString("selfiLimit") == "10") {
                    binding.unlockLimitText.text =
                        getString(R.string.lock_limit_10)

                }
            }

        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs from onCreate, not onResume, so coming back to this screen from another one
        // does not repeat the call.
        withActivity(ScreenShownLogger)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentIntruderSelfieBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue, so it runs after onResume returns and not inside it.
        view?.post(t1_2(this, 4))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Result of the permission request
        Analytics.permissionCallback = callback@{ isGranted ->
            if (!isAdded) return@callback
            if (isGranted) {
                getPrefs().putBoolean("selfieIntruder", true)
                binding?.selfieSwitch?.isChecked = true

                Toast.makeText(
                    this@IntruderSelfie.requireContext(),
                    "Permissions granted",
                    Toast.LENGTH_LONG
                ).show()
                // An empty or "Unlimited" limit is replaced with "3". For example, "" becomes "3",
                // the text shows lock_limit_3, and "lockLimitText" becomes non-empty, so later
                // updateLockLimitText calls choose the text from "selfiLimit".
                if(getPrefs().getString("lockLimit") == "" || getPrefs().getString("lockLimit") == "Unlimited"){
                    getPrefs().putString("lockLimit", "3")
                    getPrefs().putString("lockLimitText", "Lock limit is set to 3")
                    binding?.unlockLimitText?.text = getString(
                        R.string.lock_limit_3)
                    Toast.makeText(context, getString(
                        R.string.lock_limit_3
                    ), Toast.LENGTH_SHORT).show()
                }

            } else {
                // On denial the flag and the switch are both turned off, and
                // PermissionRationaleCallback is handed to withActivity after the toast.
                getPrefs().putBoolean("selfieIntruder", false)
                binding?.selfieSwitch?.isChecked = false
                Toast.makeText(
                    this@IntruderSelfie.requireContext(),
                    "Permissions not granted by the user.",
                    Toast.LENGTH_LONG
                ).show()
                withActivity(PermissionRationaleCallback(this@IntruderSelfie))
            }

        }

        // API 29 (Q) and above use permissionsQ, and older releases use permissionsLegacy.
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsQ
        } else {
            permissionsLegacy
        }


        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // The switch is on only when the camera permission is held and the flag is true, so a
            // revoked permission shows it off even if the flag is still true. This is set before
            // the listener is attached, so it does not trigger the listener.
            binding?.selfieSwitch?.isChecked = fragmentActivity.hasCameraPermission() && getPrefs().getBoolean("selfieIntruder")
        }

        // Returns early when there is no binding. w is a non-null local used for every step that
        // follows.
        val w = binding ?: return
        w.selfieSwitch.setOnCheckedChangeListener(SelfieSwitchListener(this, w))
        updateLockLimitText()

        w.backBtn.setOnClickListener(BluetoothNameClickListener(w, 0))

        w.unlockLimitBtn.setOnClickListener(BluetoothWhenConnectedClickListener(this, 0))

        // The gallery button is only ever made visible here, never hidden, so when the switch is
        // off it keeps the visibility set by the layout.
        if (w.selfieSwitch.isChecked){
            w.openGalleryBtn.visibility = View.VISIBLE
        }
        
        w.openGalleryBtn.setOnClickListener(SelfieGalleryClickListener(this, w, 0))
        w.root.setOnClickListener(BluetoothCancelClickListener(this, 1))
    }

    /**
     * A single shared object that ignores the Activity it receives and logs the
     * "selfie_screen_show" event.
     */
    object ScreenShownLogger : Lambda<Unit>(1), Function1<Activity, Unit> {
        override fun invoke(activity: Activity) {
            Analytics.logEvent("selfie_screen_show", "shown")
        }
    }

    /**
     * Shows the red dot only when a first selfie exists and has not been seen. For example, taken
     * true and seen false gives VISIBLE, while taken false gives GONE whatever the seen flag
     * holds.
     */
    class SelfieSeenCallback(
        private val selfie: IntruderSelfie
    ) : Lambda<Unit>(1), Function1<Activity, Unit> {
        override fun invoke(activity: Activity) {
            val taken = selfie.getPrefs().getBoolean("isFirstSelfieTaken")
            if (taken && !selfie.getPrefs().getBoolean("isSelfieSeen")) {
                selfie.binding?.redDot?.visibility = View.VISIBLE
            } else {
                selfie.binding?.redDot?.visibility = View.GONE
            }
        }
    }

    /**
     * Only the exact value "unlimited" turns the switch off and clears "selfieIntruder". Any other
     * value is ignored.
     */
    class LimitChangeListener(
        private val selfie: IntruderSelfie
    ) : Lambda<Unit>(1), Function1<String, Unit> {
        override fun invoke(value: String) {
            if (value == "unlimited") {
                selfie.binding?.selfieSwitch?.isChecked = false
                selfie.getPrefs().putBoolean("selfieIntruder", false)
            }
        }
    }
}
