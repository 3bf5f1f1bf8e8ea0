/*
 * Shows a settings screen with a switch for the home screen lock, seeded from the "homeScreen"
 * preference, and wires the switch, the lock button and the back button to listener objects built
 * with this fragment. OverlayPermissionCallback is run with an Activity and stores the chosen
 * state under "homeScreen" only when both permission checks pass. Otherwise it turns the switch
 * off and requests permission. binding is lateinit and assigned in onCreateView, so the callback
 * must not run before the view exists.
 */
package com.example.applocker.ui.fragments.settings.home_screen_lock

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import b6.HomeLockButtonClickListener
import b6.HomeScreenSwitchListener
import f6.BackButtonClickListener
import java.util.Locale
import kotlin.jvm.internal.Lambda
import q5.FragmentHomeScreenLockBinding
import w5.BaseFragment

class HomeScreenLock : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: FragmentHomeScreenLockBinding

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentBinding = FragmentHomeScreenLockBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        val parentView = fragmentBinding.root

        // The stored flag is applied before the change listener is attached, so this restore does
        // not trigger that listener.
        binding.homeScreenSwitch.isChecked = getPrefs().getBoolean("homeScreen")

        binding.homeScreenSwitch.setOnCheckedChangeListener(HomeScreenSwitchListener(this, 1))

        binding.homeLockBtn.setOnClickListener(HomeLockButtonClickListener(this, 1))

        binding.backBtn.setOnClickListener(BackButtonClickListener(this, 0))

        return parentView
    }

    // Saves the home screen lock choice when the required permissions are granted,
    // otherwise resets the switch and asks for them.
    class OverlayPermissionCallback(
        private val lock: HomeScreenLock,
        private val enabled: Boolean
    ) : Lambda<Unit>(1), Function1<Activity, Unit> {
        /**
         * Both checks must pass before anything is saved, so the stored flag never says on while
         * the app lacks permission.
         */
        override fun invoke(activity: Activity) {
            if (lock.hasRequiredPermission(activity) && Settings.canDrawOverlays(lock.activity)) {
                if (enabled) {
                    "xiaomi" == Build.MANUFACTURER.lowercase(Locale.ROOT)
                    lock.getPrefs().putBoolean("homeScreen", true)
                } else {
                    lock.getPrefs().putBoolean("homeScreen", false)
                }
            } else {
                // The switch's change listener is already attached by now, so turning the switch
                // off here goes through it if the switch was on.
                lock.binding.homeScreenSwitch.isChecked = false
                lock.requestRequiredPermission()
            }
        }
    }
}
