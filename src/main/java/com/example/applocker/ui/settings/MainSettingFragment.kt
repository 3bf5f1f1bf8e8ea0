package com.example.applocker.ui.settings

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import app.intruder.banner.ClickDelegate
import app.intruder.banner.ClickHandler
import app.settings.NotificationBarListener
import app.settings.PermissionSwitchListener
import app.settings.RateUsClickListener
import app.settings.SettingsClickListener
import app.settings.SettingsItemClickListener
import app.settings.SettingsToggleListener
import app.settings.ShareOrUpdateClickListener
import app.settings.ShowRatingDialogAction
import app.settings.UninstallPreventionListener
import app.ui.binding.SettingsBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.utils.broadcast_receivers.AdminPermissionReceiver
import com.google.android.gms.ads.AdView
import v8.ClickDispatcher
import v8.GenericClickListener

/**
 * Settings home: app lock, new-app lock, recent-apps lock, notification icon, uninstall prevention,
 * password settings, language, app theme, feedback, rating, sharing and the legal pages. Each row hands on to
 * the listener written for it.
 */
class MainSettingFragment : BaseFunctionsFragment() {

    var binding: SettingsBinding? = null
    var adView: AdView? = null

    /** While true, NotificationBarListener skips one switch change (set before code moves it). */
    var shownOnce = false
    var isSwitchChangedProgrammatically: Boolean
        get() = shownOnce
        set(value) { shownOnce = value }

    /** True between onResume and onPause; market events are logged only then. */
    var resumed = false

    val dpm: DevicePolicyManager
        get() = requireContext().getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    val deviceAdminSample: ComponentName
        get() = ComponentName(requireContext(), AdminPermissionReceiver::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SettingsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, true)
        val b = binding ?: return
        // Switches show the stored state before their listeners are attached.
        b.appLockSwitch.isChecked = tinyDb.getBoolean("appLockStatus")
        b.lockNewAppSwitch.isChecked = tinyDb.getBoolean("newPackageLock")
        b.jalriVioSwitch.isChecked = tinyDb.getBoolean("recent_lock_enable")
        b.notificationSwitch.isChecked = tinyDb.getBoolean("notification")
        b.uninstallSwitch.isChecked = dpm.isAdminActive(deviceAdminSample)
        // The recent-apps row toggles its switch itself, so the switch takes no taps of its own.
        b.jalriVioSwitch.isClickable = false

        b.appLockSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, 0))
        b.lockNewAppSwitch.setOnCheckedChangeListener(PermissionSwitchListener(this))
        b.notificationSwitch.setOnCheckedChangeListener(NotificationBarListener(this))
        b.uninstallSwitch.setOnCheckedChangeListener(UninstallPreventionListener(this, 0))

        b.itemA.setOnClickListener(GenericClickListener(this, 3))
        b.itemD.setOnClickListener(SettingsClickListener(this, 0))
        b.itemE.setOnClickListener(SettingsItemClickListener(this, 0))
        b.itemF.setOnClickListener { b.notificationSwitch.performClick() }
        b.itemG.setOnClickListener(ClickDelegate(this, 1))
        b.itemH.setOnClickListener(ClickHandler(this, 1))
        b.itemI.setOnClickListener { openLanguages() }
        AppHelper.setOnViewClick(b.itemE2, AppThemeClickHandler(this))
        b.itemJ.setOnClickListener(ClickDispatcher(1, b.itemJ, this))
        b.itemK.setOnClickListener(RateUsClickListener(this))
        activity?.let { b.itemL.setOnClickListener(ShareOrUpdateClickListener(0, this, it)) }
        b.itemW.setOnClickListener { withFragmentActivity { act -> PrivacyPolicyOpener(act)(act) } }
        b.itemY.setOnClickListener { withFragmentActivity { act -> TermsOpener(act)(act) } }
        AppHelper.setOnViewClick(b.icon, DialogOpener(this))

        updateRatingVisibility()
        withFragmentActivity(BannerLoader(this))
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Admin rights may have been granted or refused on the system screen.
        binding?.uninstallSwitch?.let { switch ->
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = dpm.isAdminActive(deviceAdminSample)
            switch.setOnCheckedChangeListener(UninstallPreventionListener(this, 0))
        }
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onDestroyView() {
        adView?.destroy()
        adView = null
        binding = null
        super.onDestroyView()
    }

    fun isMyServiceRunning(serviceClass: Class<*>): Boolean = isServiceRunning(serviceClass)

    /** Opens the system screen that makes AdminPermissionReceiver an active device admin. */
    fun requestDeviceAdmin() {
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
            .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdminSample)
            .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.description_device_admin_permission))
        startActivity(intent)
    }

    fun showRatingPrompt() = withFragmentActivity(ShowRatingDialogAction(this))

    /** The rate row goes once the user has rated the app in the store. */
    fun updateRatingVisibility() {
        binding?.itemK?.visibility = if (tinyDb.getBoolean("isRatingSet")) View.GONE else View.VISIBLE
    }

    private fun openLanguages() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.mainSettings) {
            navController.navigate(R.id.action_mainSettings_to_languageSelection)
        }
    }
}
