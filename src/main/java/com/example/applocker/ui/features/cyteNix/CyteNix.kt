/*
 * A fragment for the lock-theme screen that logs a screen-shown event, binds its layout and,
 * unless the stored "removeAds" flag is set, requests an interstitial and a banner ad. It then
 * picks the lock type from the stored "isPin" flag, sets up the theme pager and attaches tab,
 * apply, back and system-back handlers. These helper objects all receive the fragment itself, so
 * `binding`, `selectedTheme` and `currentLockType` are left public for them. `selectTheme` stores
 * the chosen index and picks a preference key from the current lock type.
 */
package com.example.applocker.ui.features.cyteNix

import app.adconfig.AdFlags
import app.ads.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intruder.BaseFunctionsFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.AdView
import app.ui.binding.CyteNixBinding
import logging.AppLogger
import org.koin.android.ext.android.inject
import app.cytenix.ui.ActionClickListener
import app.cytenix.ui.BackPressCallback
import app.cytenix.ui.ButtonClickListener
import app.cytenix.ui.LoadBannerAdLambda
import app.cytenix.ui.PatternTabSelectLambda
import app.cytenix.ui.PinTabSelectLambda
import app.cytenix.ui.ThemeAdapter
import app.cytenix.ui.ThemeButtonStateLambda
import app.cytenix.ui.ThemePagerSetup
import app.cytenix.ui.ThemeSelectionUpdater
import app.dialogs.ignoreMessage
import app.dialogs.isNetworkConnected
import app.dialogs.logMarketEvent
import app.dialogs.setOnViewClick
import app.dialogs.showView
import app.dialogs.withFragmentActivity

class CyteNix : BaseFunctionsFragment() {

    /**
     * Set in `onCreateView`; every later use goes through `?.let`, so calls made while it is null
     * do nothing.
     */
    var binding: CyteNixBinding? = null
    var adapter: ThemeAdapter? = null
    var selectedTheme = DEFAULT_THEME
    var adView: AdView? = null
    /**
     * `selectTheme` compares this with "Pin" exactly; any other value selects the pattern key.
     */
    var currentLockType: String = "Pin"

    /**
     * Koin resolves this lazily on first access.
     */
    val adManager: AdManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logMarketEvent(
            "M_magic_lock_theme_screen_shown",
            "M_magic_lock_theme_screen_shown"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_lock_themes, container, false)
        binding = CyteNixBinding.bind(view)

        return view

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `is` check already guarantees the cast, so `as?` never yields null here.
        if (activity is MainActivity)
            (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)

        withFragmentActivity { mAct ->
            if(!viewModel.repository.tinyDb.getBoolean("removeAds")){

                if (mAct.isNetworkConnected() && AdFlags.interstitialEnabled) {
                    // An interstitial is only requested when none is already held, so a cached ad
                    // is not replaced.
                    if (adManager.interstitialAd == null) {
                        adManager.loadInterstitial(getString(R.string.bp_theme_Interstitial), NoOpAction, NoOpCallback, "themes_bp_InterstitialAd")
                    }
                }
                if (mAct.isNetworkConnected() && AdFlags.bannerEnabled) {
                    binding?.let { binding ->
                        binding.adline.showView()
                        // The shimmer placeholder is made visible and started before the banner
                        // request.
                        binding.layoutShimmerBanner.cardBgBanner.showView()
                        binding.shimer.showView()
                        mAct.ignoreMessage("Themes Banner Requested")
                        binding.shimer.startShimmer()
                        // A failure while loading the banner is logged and swallowed, so theme
                        // setup below still runs.
                        try {
                            withFragmentActivity(LoadBannerAdLambda(this))
                        } catch (e: Exception) {
                            AppLogger.logger.error("Exception: ADS Banner$e")
                        }
                    }
                }
            }
        }


        tinyDB = viewModel.repository.tinyDb
        // True gives the "Pin" updater; false gives "Pattern".
        if (tinyDb.getBoolean("isPin")) {
            withFragmentActivity(ThemeSelectionUpdater(this, "Pin"))
        } else {
            withFragmentActivity(ThemeSelectionUpdater(this, "Pattern"))
        }

        withFragmentActivity(ThemePagerSetup(this))

        binding?.let { bind ->
            bind.pinBtn.setOnViewClick(PinTabSelectLambda(this))
            bind.patternBtn.setOnViewClick(PatternTabSelectLambda(this))

            bind.applyTheme.setOnClickListener(ActionClickListener(this, 0))
            bind.backBtn.setOnClickListener(ButtonClickListener(this, 0))

            // Bound to `viewLifecycleOwner`, the callback is removed once the view is destroyed.
            activity?.let { activity ->
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))
            }
        }
    }

    companion object {
        private const val DEFAULT_THEME = 0

        /**
         * For example, with `currentLockType` "Pin" and `theme` 3, the key is "pin_theme_code" and
         * `selectedTheme` becomes 3. The button state is refreshed only while a binding exists.
         */
        internal fun selectTheme(lockTh: CyteNix, theme: Int) {
            val lockTheme: String?
            if(lockTh.currentLockType == "Pin"){
                AppLogger.logger.log("AppLockTag: theme if")
                lockTheme = "pin_theme_code"

            }else{
                AppLogger.logger.log("AppLockTag: theme else")
                lockTheme = "pattern_code"
            }

            lockTh.selectedTheme = theme

            lockTh.binding?.let { binding ->
                lockTh.withFragmentActivity(ThemeButtonStateLambda(lockTh, lockTheme, binding))
            }
        }
    }
}
