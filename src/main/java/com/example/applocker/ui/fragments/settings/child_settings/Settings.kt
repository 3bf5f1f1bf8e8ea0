/*
 * Builds the app lock settings screen. It inflates the view binding, fills each switch and
 * subtitle from stored preferences, and then attaches a listener object to each switch and button,
 * passing the fragment so those objects can act on it. The device policy manager and the admin
 * receiver component are looked up in onViewCreated and read in onResume, where the uninstall
 * permission switch is synced with the current admin state. A companion helper maps a raw seek
 * position onto seekValue and a seek bar percentage, and a dialog method asks the user about
 * administrator permission.
 */
package com.example.applocker.ui.fragments.settings.child_settings

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import c6.AdminGrantClickListener
import c6.AppLockStatusListener
import c6.BackClickListener
import c6.ImprovedLockCheckListener
import c6.LanguageButtonClickListener
import c6.LanguageClickListener
import c6.MenuDeleteClickListener
import c6.NotificationCheckListener
import c6.RebootAutoLockClickListener
import c6.RebootAutoLockListener
import c6.ThemeLockClickListener
import c6.ThemesDialogLauncher
import c6.UninstallPermissionCheckListener
import c6.VersionClickListener
import c6.ViewModelObserverFactory
import com.applovin.mediation.nativeAds.a_2
import com.example.applocker.ui.utils.broadcast_receivers.AdminPermissionReceiver
import com.example.applocker.ui.utils.broadcast_receivers.RebootBroadcastReceiver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.warkiz.widget.IndicatorSeekBar
import nc.DebugLog
import n6.withActivity
import q5.FragmentSettingsBinding
import v5.SmartLockMainSettingsClickListener
import v6.Analytics
import w5.BaseFragment
import w5.SkipClickListener
import w5.UninstallPermissionClickListener
import x5.DisableServiceClickListener
import com.applocker.applock.apps.lock.fingerprint.locker.R

class Settings : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the "lock_setting_shown" analytics event each time the fragment is created.
        withActivity {
            Analytics.logEvent("lock_setting_shown", "shown")
        }


    }


    companion object {
        @JvmField
        val INIT = 0

        /**
         * Takes a raw position, stores the matching value in settings.seekValue, and then updates
         * both widgets to match it.
         */
        @JvmStatic
        fun checkSeekValue(
            settings: Settings,
            seekBar: IndicatorSeekBar,
            radioButton: RadioButton,
            progress: Int
        ) {
            DebugLog.log("CheckSeekValue: $progress")
            // Positions 0 and 9 are stored unchanged and disable the seek bar, so only the radio
            // button reflects the choice.
            if (progress == 0 || progress == 9) {
                settings.seekValue = progress
                radioButton.isChecked = true
                seekBar.isEnabled = false
            } else {
                // Positions 1 to 3 move down by one and 4 and above stay the same, so 2 becomes 1,
                // 3 becomes 2 and 4 stays 4, which means no position yields 3.
                settings.seekValue = if (progress <= 3) progress - 1 else progress
                DebugLog.log("CheckSeekValue: " + settings.seekValue + ", total: " + ((settings.seekValue.toFloat() / 6) * 100))
                seekBar.isEnabled = true
                radioButton.isChecked = true
                // Progress is seekValue / 6 * 100, so seekValue 1 gives about 16.7 and 5 gives
                // about 83.3.
                seekBar.setProgress((settings.seekValue / 6f) * 100F)
            }
        }
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated and onResume, so both of them can
     * use it directly.
     */
    lateinit var binding: FragmentSettingsBinding
    var adminRequested = false
    /**
     * Both fields are assigned in onViewCreated from the host activity and read in onResume. If
     * that lookup throws, they stay uninitialized.
     */
    private lateinit var dpm: DevicePolicyManager
    private lateinit var deviceAdminSample: ComponentName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {

        super.onResume()

        // These listeners are attached again on every resume. The notification switch gets its
        // checked state in onViewCreated, before this listener exists, so that first assignment
        // does not reach it.
        binding.notificationSwitch.setOnCheckedChangeListener(NotificationCheckListener(this))

        binding.notificationBtn.setOnClickListener(SmartLockMainSettingsClickListener(this, 1))

        // check the permission is granted.
        try {

            // Refreshes the switch from the live admin state on each resume, so a change made
            // outside the fragment is shown. If dpm or deviceAdminSample was never assigned,
            // reading the lateinit field throws, and the catch leaves the switch as it was.
            binding.uninstallPermissionSwitch.isChecked =
                dpm.isAdminActive(deviceAdminSample)

        } catch (ignore: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        DebugLog.log("checkAppStatus, ${preferences().getBoolean("appLockStatus")}")

        // Checked states are restored before any change listener is attached below, so these
        // assignments do not trigger the listeners.
        binding.applockStatusSwitch.isChecked = preferences().getBoolean("appLockStatus")

        binding.fullScreenModeSwitch.isChecked = preferences().getBoolean("fullScreenMode")

        binding.rebootAutoLockSwitch.isChecked = preferences().getBoolean("bootComplete")

        binding.notificationSwitch.isChecked = preferences().getBoolean("notification")

        if (arguments != null) {
            arguments?.getBoolean("isSettings", false)
        }

        val br = RebootBroadcastReceiver()

        binding.applockStatusSwitch.setOnCheckedChangeListener(AppLockStatusListener(this))

        binding.applockStatusBtn.setOnClickListener(MenuDeleteClickListener(0, this))

        activity?.let {
            try {

                // Names this app's device admin receiver, which is the component that dpm is asked
                // about in onResume.
                deviceAdminSample =
                    ComponentName(it.applicationContext, AdminPermissionReceiver::class.java)

                dpm = it.getSystemService(
                    Context.DEVICE_POLICY_SERVICE
                ) as DevicePolicyManager

            } catch (e: Exception) {
            }
        }


        binding.uninstallPermissionSwitch.setOnCheckedChangeListener(UninstallPermissionCheckListener(this))

        binding.uninstallPermissionBtn.setOnClickListener(UninstallPermissionClickListener(this, 1))

        binding.improvedLockSwitch.setOnCheckedChangeListener(ImprovedLockCheckListener(this))

        binding.unlockLimitBtn.setOnClickListener(LanguageClickListener(this, 0))

        binding.lockDelayBtn.setOnClickListener(ViewModelObserverFactory(0, this))

        binding.fullScreenModeSwitch.setOnCheckedChangeListener(ThemesDialogLauncher(this))

        binding.lockInitializationBtn.setOnClickListener(SkipClickListener(this, 1))

        binding.autoRestartLock.setOnClickListener(a_2(this, 1))

        binding.languageBtn.setOnClickListener(
            LanguageButtonClickListener(
                this, 0
            )
        )

        binding.themeLock.setOnClickListener(
            ThemeLockClickListener(
                this, 0
            )
        )

        binding.versionBtn.setOnClickListener(VersionClickListener(this, 0))

        binding.rebootAutoLockSwitch.setOnCheckedChangeListener(RebootAutoLockListener(this))

        binding.rebootAutoLockBtn.setOnClickListener(RebootAutoLockClickListener(this, 0))

        // Only the presence of "lockLimitText" is checked here, but the subtitle is chosen from
        // "lockLimit". A value outside the listed ones leaves the subtitle unchanged.
        val limit_pref = preferences().getString("lockLimitText")

        if (limit_pref != "") {

            DebugLog.log("myLogCheck, ${preferences().getString("lockLimit")}")

            if (preferences().getString("lockLimit") == "Unlimited") {

                binding.unlockLimitSubHead.text = getString(R.string.set_password_trials)

            } else if (preferences().getString("lockLimit") == "1") {

                binding.unlockLimitSubHead.text = getString(R.string.lock_limit_1)

            } else if (preferences().getString("lockLimit") == "3") {

                binding.unlockLimitSubHead.text = getString(R.string.lock_limit_3)

            } else if (preferences().getString("lockLimit") == "5") {

                binding.unlockLimitSubHead.text = getString(R.string.lock_limit_5)

            } else if (preferences().getString("lockLimit") == "7") {

                binding.unlockLimitSubHead.text = getString(R.string.lock_limit_7)

            } else if (preferences().getString("lockLimit") == "10") {

                binding.unlockLimitSubHead.text = getString(R.string.lock_limit_10)

            }

        }

        // Maps each stored delay label to its localized string for the subtitle. An empty or
        // unlisted value leaves the subtitle unchanged.
        if (preferences().getString("lockDelay") != "") {
            val it = preferences().getString("lockDelay")
            if (it == "Always") {

                getString(R.string.delay_time_for_re_requesting_password).also {
                    binding.lockDelaySubHead.text = it
                }

            } else if (it == "5 seconds") {

                resources.getString(R.string.s5).also { binding.lockDelaySubHead.text = it }

            } else if (it == "15 seconds") {

                resources.getString(R.string.s15).also { binding.lockDelaySubHead.text = it }

            } else if (it == "30 seconds") {

                resources.getString(R.string.s30).also { binding.lockDelaySubHead.text = it }

            } else if (it == "1 minute") {

                resources.getString(R.string.m1).also { binding.lockDelaySubHead.text = it }

            } else if (it == "5 minutes") {

                resources.getString(R.string.m5).also { binding.lockDelaySubHead.text = it }

            } else if (it == "10 minutes") {

                resources.getString(R.string.m10).also { binding.lockDelaySubHead.text = it }

            } else if (it == "20 minutes") {

                resources.getString(R.string.m20).also { binding.lockDelaySubHead.text = it }

            } else if (it == "30 minutes") {

                resources.getString(R.string.m30).also { binding.lockDelaySubHead.text = it }

            } else if (it == "Until screen off") {

                resources.getString(R.string.until_screen_off).also { binding.lockDelaySubHead.text = it }

            }
        }

        // Back Button Handler.

        binding.backBtn.setOnClickListener(BackClickListener(0, this))

    }

    /**
     * Builds and shows a dialog about device administrator permission, using the activity that
     * withActivity supplies. The OK button gets AdminGrantClickListener with INIT, and Cancel gets
     * DisableServiceClickListener with INIT + 1.
     */
    fun showAdminPermissionDialog() {

        withActivity {

            val dialogBuilder = MaterialAlertDialogBuilder(it)

            dialogBuilder.setTitle(it.resources.getString(R.string.administrator_permission))

            dialogBuilder.setMessage(it.resources.getString(R.string.description_device_admin_permission))

            dialogBuilder.setPositiveButton(
                it.resources.getString(R.string.ok), AdminGrantClickListener(this, INIT)
            )

            dialogBuilder.setNegativeButton(
                it.resources.getString(R.string.cancel),
                DisableServiceClickListener(this, INIT + 1)
            )

            dialogBuilder.show()

        }

    }

}
