/*
 * Runs the intruder-selfie settings screen, where a switch turns selfie capture on or off and the
 * user picks an unlock attempt limit, with interstitial and banner ads around it. onCreateView
 * inflates the binding. onViewCreated requests ads when ads are not removed and a network is
 * present. It also stores a permission-result callback in AppHelper that records the choice in
 * tinyDb and defaults the limit to 3, and it hands clicks and back presses to helper objects that
 * receive this fragment. onResume re-syncs the switch with storage permission and the stored flag.
 * onDestroyView tears the banner down before dropping the binding.
 */
package com.example.applocker.ui.features.intruderSelfie

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.adconfig.AdFlags
import app.ads.AdManager
import app.callbacks.GuardedTaskRunnable
import app.dialogs.AppHelper
import app.dialogs.hasStoragePermissions
import app.dialogs.ignoreMessage
import app.dialogs.isNetworkConnected
import app.dialogs.withFragmentActivity
import app.intruder.BaseFunctionsFragment
import app.intruder.PermissionDialogLambda
import app.intruder.banner.BannerLoader
import app.intruder.banner.CheckedChangeHandler
import app.intruder.banner.ClickDelegate
import app.intruder.banner.ClickHandler
import app.intruder.banner.IntruderLimitClickListener
import app.intruder.banner.LimitTextUpdater
import app.intruder.banner.ShowInterstitialLambda
import logging.AppLogger
import app.ui.binding.AdLoadingBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.AdView
import org.koin.android.ext.android.inject

/** Settings screen for intruder selfies and the unlock attempt limit. */
class IntruderSelfieFragment : BaseFunctionsFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every access goes through a null-safe
     * call, so callbacks that arrive after the view is gone do nothing. It is public so helper
     * classes such as SelfieBadgeVisibility can reach the views.
     */
    var binding: AdLoadingBinding? = null

    /**
     * Destroyed and reset to null by destroyBannerAd; null-safe calls make teardown do nothing
     * when no banner exists.
     */
    var adView: AdView? = null
    /**
     * Resolved lazily from Koin on first access.
     */
    val adHelper: AdManager by inject()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** Clears the banner container and releases the banner ad. */
    fun destroyBannerAd() {
        binding?.containerHomeBanner?.removeAllViews()
        adView?.removeAllViews()
        adView?.destroy()
        // Resetting to null means a second teardown call skips destroy.
        adView = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored as a side effect before the root view is returned.
        return AdLoadingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("LifecycleCheckIntruder: onDestroy")
    }

    override fun onDestroyView() {
        // Must run before binding is set to null, because the banner container is reached through
        // binding; reversed, the container would not be cleared.
        destroyBannerAd()
        binding = null
        super.onDestroyView()
        AppLogger.log("LifecycleCheckIntruder: OnDestroyView")
    }

    override fun onResume() {
        super.onResume()
        // Update Toggle State based on storage permission
        activity?.let { ctx ->
            binding?.intruderSelfieSwitch?.isChecked = ctx.hasStoragePermissions() && tinyDb.getBoolean("selfieIntruder")
        }

        // Posting to the view's queue runs the task after pending layout work; if there is no
        // view, nothing is posted.
        view?.post(GuardedTaskRunnable(this, 5))
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log("LifecycleCheckIntruder: onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.applyBarColors(
            R.color.Bg_Surface,
            R.color.navBarColor,
            false
        )

        withFragmentActivity { mAct ->
            // ── Load Interstitial BP ad via AdManager ─────────────
            val premiumStatus = viewModel.repository.tinyDb.getBoolean("removeAds")
            // A stored "removeAds" of true skips both the interstitial and banner requests.
            if (!premiumStatus) {
                // The interstitial is requested only when AdManager holds none, so repeat visits
                // don't start duplicate loads.
                if (isNetworkConnected(mAct) && AdFlags.isInterstitialEnabled && adHelper.interstitialAd == null) {
                    adHelper.loadInterstitial(
                        adPlacement = getString(R.string.bp_intruder_selfie_Interstitial),
                        onLoaded = UnitNoOpAction,
                        onFailed = { },
                        from = "intruder_bp_InterstitialAd"
                    )
                }

                // ── Load banner ─────────────
                if (isNetworkConnected(mAct) && AdFlags.isBannerEnabled) {
                    // A shimmer placeholder is shown before the banner request; a null binding
                    // skips the whole banner path.
                    binding?.let { bind ->
                        AppHelper.showView(bind.layoutShimmerBanner.cardBgBanner)
                        AppHelper.showView(bind.shimer)
                        bind.shimer.startShimmer()
                        ignoreMessage(mAct, "Intruder Banner Requested")

                        // Exceptions from starting BannerLoader are only logged, so a failing ad
                        // does not stop view setup.
                        try {
                            withFragmentActivity(BannerLoader(this))
                        } catch (e: Exception) {
                            AppLogger.log("Exception: ADS Banner" + e.message)
                        }
                    }
                }
            }
        }

        // Stored globally, so it can fire after the fragment detaches; the isAdded check prevents
        // requireContext from throwing in that case.
        AppHelper.pendingBooleanCallback = callback@{ granted ->
            if (!isAdded) return@callback
            if (granted) {
                tinyDb.putBoolean("selfieIntruder", true)
                binding?.intruderSelfieSwitch?.isChecked = true
                Toast.makeText( requireContext(), "Permissions granted", Toast.LENGTH_LONG).show()

                // Event: Media permission allowed
                AppHelper.logP01MarketEvent("Media_permission_allowed_99","Media_permission_allowed_99")

                val lockLimit = tinyDb.getString("selfiLimit", "")

                // An empty value means no limit was saved, and "Unlimited" is replaced too. For
                // example, a first grant with nothing saved stores "3" and "Lock limit is set to
                // 3".
                if (lockLimit == "" || lockLimit == "Unlimited") {
                    val text = "3"
                    tinyDb.putString("selfiLimit", text)
                    tinyDb.putString("lockLimitText", "Lock limit is set to " + text)
                    binding?.unlockLimitText?.text = getString(R.string.lock_limit_3)
                    Toast.makeText(context, getString(R.string.lock_limit_3), Toast.LENGTH_SHORT).show()
                }

            } else {
                // A denial turns the feature off in storage and in the UI, then opens
                // PermissionDialogLambda.
                tinyDb.putBoolean("selfieIntruder", false)
                binding?.intruderSelfieSwitch?.isChecked = false

                // Event: Media permission denied
                AppHelper.logP01MarketEvent("Media_permission_denied_99","Media_permission_denied_99")

                Toast.makeText(requireContext(), "Permissions not granted by the user.", Toast.LENGTH_LONG).show()
                withFragmentActivity(PermissionDialogLambda(this))
            }
        }


        // API 29 (Q) and above use allPermissions; older versions use basicPermissions.
        requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) allPermissions else basicPermissions

        // Toggle switch: requires STORAGE permission
        activity?.let { fragmentActivity ->
            binding?.intruderSelfieSwitch?.isChecked = fragmentActivity.hasStoragePermissions() && tinyDb.getBoolean("selfieIntruder")
        }

        binding?.apply {
            // The listener is attached after isChecked was set above, so that initial sync does
            // not trigger CheckedChangeHandler.
            intruderSelfieSwitch.setOnCheckedChangeListener(CheckedChangeHandler(0, this@IntruderSelfieFragment, this@apply))
            withFragmentActivity(LimitTextUpdater(this@IntruderSelfieFragment))

            openGalleryBtn.setOnClickListener(ClickHandler(this@IntruderSelfieFragment, 0))
            // The limit row may be absent from the binding; here it is only made visible when the
            // switch starts checked.
            unlockLimitBtn?.let { layout ->
                if (intruderSelfieSwitch.isChecked) layout.visibility = View.VISIBLE
                layout.setOnClickListener(IntruderLimitClickListener(this@IntruderSelfieFragment, this@apply))
            }

            backBtn.setOnClickListener(ClickDelegate(this@IntruderSelfieFragment, 0))
        }

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Because it
        // is enabled, default back navigation is replaced by ShowInterstitialLambda.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppLogger.log("backpress called")
                    AppLogger.log("jdjdjjd: showBpInterstitial")
                    withFragmentActivity(ShowInterstitialLambda(this@IntruderSelfieFragment))
                }
            }
        )
    }
}
