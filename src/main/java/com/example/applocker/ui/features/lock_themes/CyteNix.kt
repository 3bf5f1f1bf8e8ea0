/*
 * Shows the lock-theme screen and lets the user switch between Pin and Pattern themes. When the
 * view is created it reads the preferences held by the activity-scoped AppSettingsViewModel, runs
 * ThemeSetup with "Pin" or "Pattern" depending on the stored "isPin" flag, then runs
 * ThemeListSetup and wires the four buttons to action objects that receive this fragment.
 * navigateToTheme later uses themeName and those same preferences to move the view pager. Both the
 * binding and the preferences are nullable fields filled in by the lifecycle callbacks, so calls
 * made before those callbacks do nothing through the safe calls.
 */
package com.example.applocker.ui.features.lock_themes

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.applocker.applock.apps.lock.fingerprint.locker.R
import databinding.LockThemesBinding
import injection.resolveViewModel
import logging.DebugLog
import themes.PatternButtonClickAction
import themes.PinButtonClickAction
import themes.SmartLockMainSettingsClickListener
import themes.ThemeAdapter
import themes.ThemeClickListener
import themes.ThemeListSetup
import themes.ThemeSetup
import utils.EntitlementStore
import utils.setupClick
import utils.withActivity
import viewmodel.AppSettingsViewModel

class CyteNix : Fragment() {
    var selectedPage: Int = 0
    var binding: LockThemesBinding? = null
    var themeAdapter: ThemeAdapter? = null
    var preferences: EntitlementStore? = null
    /**
     * Read by navigateToTheme to pick a preference key; the default "Pin" makes it read the pin
     * key until something changes it.
     */
    var themeName: String = "Pin"

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("lock_theme_show", "shown")
    }

    /**
     * Resolved on first read, in onViewCreated, and the host activity is passed as the owner
     * provider.
     */
    private val viewModel: AppSettingsViewModel by lazy(ViewModelInitializer(this, ActivityProvider(this)))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_lock_themes, container, false)

        val binding_1 = LockThemesBinding.bind(view)
        // Kept in a field because the click wiring and navigateToTheme reach the views through it
        // after this method returns.
        binding = binding_1

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stored in a field so navigateToTheme can read it later.
        preferences = viewModel.settings.preferences
        // Without stored preferences the pattern themes are shown
        when (preferences?.getBoolean("isPin")) {
            true -> {
                this.withActivity(ThemeSetup(this@CyteNix, "Pin"))
            }

            else -> {
                this.withActivity(ThemeSetup(this@CyteNix, "Pattern"))
            }
        }
        // Runs after the Pin or Pattern setup above.
        this.withActivity(ThemeListSetup(this@CyteNix))

        binding?.apply {
            pinBtn.setupClick(PinButtonClickAction(this@CyteNix))
            patternBtn.setupClick(PatternButtonClickAction(this@CyteNix))
            applyTheme.setOnClickListener(ThemeClickListener(0, this@CyteNix))
            backBtn.setOnClickListener(SmartLockMainSettingsClickListener(this@CyteNix, 0))
        }
    }

    // Supplies the host activity as the owner of the view model
    private class ActivityProvider(
        private val fragment: Fragment
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = fragment.activity as ViewModelStoreOwner
    }

    private class ViewModelInitializer(
        private val fragment: Fragment,
        private val activityProvider: () -> ViewModelStoreOwner,
    ) : () -> AppSettingsViewModel {
        override fun invoke(): AppSettingsViewModel =
            resolveViewModel(fragment, AppSettingsViewModel::class, activityProvider)
    }

    fun navigateToTheme() {
        // For example, themeName "Pin" reads the key "pin_theme_code", and any other value,
        // including "Pattern", reads "pattern_code".
        val index = if (themeName == "Pin") {
            DebugLog.debug("AppLockTag: theme if")
           "pin_theme_code"
        } else {
            DebugLog.debug("AppLockTag: theme else")
            "pattern_code"
        }
        // If onViewCreated has not yet stored the preferences, the pager is left where it is.
        preferences?.let {
            val code = it.getInt(index)
            DebugLog.debug("AppLockTag: set navigate theme $code")
            // Passing false jumps straight to the page without the smooth-scroll animation.
            binding?.viewPager?.setCurrentItem(code, false)
        }
    }
}
