/*
 * Shows the permission setup screen and counts granted items in grantedCount. When the count
 * reaches exactly 3, it stores "isPermissionSet". onCreateView counts what is already granted:
 * auto start counts when the device offers no auto-start option, and usage access and overlay
 * count when at least one of them is still missing. It also wires the buttons to listener objects
 * that receive this fragment. onActivityResult counts a permission granted after its settings
 * screen returns. onResume shows a confirmation dialog when pendingAutoStartPrompt is true.
 */
package com.example.applocker.ui.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.applocker.applock.apps.lock.fingerprint.locker.R
import databinding.PermissionsBinding
import logging.asLog
import screens.AppUsageClickListener
import screens.AutoStartClickListener
import screens.BaseFragment
import screens.ContinueClickListener
import screens.NoClickListener
import screens.OverlayClickListener
import screens.SkipClickListener
import screens.YesClickListener
import utils.AutoStartHelper

/**
 * A fragment to ask permissions from the user.
 */
class Permissions : BaseFragment() {
    /**
     * This is compared with 3 after each increment, and only that exact value writes
     * "isPermissionSet".
     */
    var grantedCount: Int = 0
    lateinit var alertDialog: AlertDialog.Builder
    lateinit var binding: PermissionsBinding
    /**
     * Checked and cleared in onResume, which then shows the auto-start confirmation dialog.
     */
    var pendingAutoStartPrompt: Boolean = false
    /**
     * Lives with the fragment instance, so the auto-start slot is counted once even if
     * onCreateView runs again.
     */
    private var autoStartCounted: Boolean = false

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_permissions, container, false)
        binding = PermissionsBinding.bind(view)

        // All setup happens inside let, so nothing is wired when the fragment has no activity.
        getActivity()?.let {
            // Auto-Start Feature
            if (AutoStartHelper.isAvailable()) {

                // Show Option
                binding.autoStart.visibility = View.VISIBLE

                binding.btnAutoStart.setOnClickListener(AutoStartClickListener(this, it))
            } else {
                // With no auto-start option on the device, the item is stored as granted and
                // counted, which leaves the two special permissions to reach 3.
                preferences().putBoolean("autoStart", true)
                if (!autoStartCounted) {
                    autoStartCounted = true
                    grantedCount++
                }
            }

            // This block is entered only when a special permission is missing and the user has not
            // skipped; when both are already granted, neither is added to grantedCount here.
            if ((!hasUsageAccess(it) || !Settings.canDrawOverlays(it)) && !preferences().getBoolean("isPermissionSkipped")) {
                // When either of the special permissions are not granted
                if (hasUsageAccess(it)) {
                    // The button is hidden and a check mark is shown in its place once usage
                    // access is granted.
                    binding.btnAppUsage.visibility = View.GONE
                    binding.icChecked.visibility = View.VISIBLE
                    grantedCount++
                    if (grantedCount == 3) preferences().putBoolean("isPermissionSet", true)
                }
                if (Settings.canDrawOverlays(it)) {
                    binding.btnAppearOnTop.visibility = View.GONE
                    binding.icChecked2.visibility = View.VISIBLE
                    grantedCount++
                    if (grantedCount == 3) preferences().putBoolean("isPermissionSet", true)
                }
            }

            // Each listener receives the fragment and its activity.
            binding.btnAppUsage.setOnClickListener(AppUsageClickListener(this, it))
            binding.btnAppearOnTop.setOnClickListener(OverlayClickListener(this, it))
            binding.skipBtn.setOnClickListener(SkipClickListener(0, this))
            binding.continueBtn.setOnClickListener(ContinueClickListener(this, 0))
        }

        return binding.root
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code tells which settings screen has returned.
        if (requestCode == usageAccessRequestCode) {
            if (hasUsageAccess(requireContext())) {
                binding.btnAppUsage.visibility = View.GONE
                binding.icChecked.visibility = View.VISIBLE
                grantedCount++
                if (grantedCount == 3) preferences().putBoolean("isPermissionSet", true)
            }
        } else if (requestCode == overlayRequestCode) {
            // The overlay recheck runs 200 ms later on the main looper instead of at once.
            Handler(Looper.getMainLooper()).postDelayed({
                if (Settings.canDrawOverlays(requireContext())) {
                    // The view updates are wrapped so that a failure is logged instead of thrown.
                    runCatching {
                        binding.btnAppearOnTop.visibility = View.GONE
                        binding.icChecked2.visibility = View.VISIBLE
                    }.onFailure {
                        "${it.message}".asLog()
                    }
                    // The increment sits outside runCatching, so the permission is counted even if
                    // the view update failed.
                    grantedCount++

                    if (grantedCount == 3)
                        preferences().putBoolean("isPermissionSet", true)
                }
            }, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingAutoStartPrompt) {
            getActivity()?.let { activity ->
                pendingAutoStartPrompt = false
                alertDialog = AlertDialog.Builder(activity)
                alertDialog.setTitle("Confirm?")
                alertDialog.setMessage("Have you allowed 'Auto Start'?")
                alertDialog.setPositiveButton(
                    activity.getString(R.string.yes),
                    YesClickListener(this, 1)
                )
                alertDialog.setNegativeButton(
                    getString(R.string.no),
                    NoClickListener(1)
                )
                // show() creates the dialog from the builder and displays it.
                alertDialog.show()
            }
        }
    }
}
