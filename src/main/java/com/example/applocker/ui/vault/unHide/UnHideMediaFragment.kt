/*
 * Shows the files of one album so the user can pick items and hide them, with photos or videos
 * chosen by the navigation argument. onCreateView inflates the layout only once, and onViewCreated
 * does the grid and load setup only after a fresh inflation. It also attaches click handlers,
 * listens for hide progress, preloads a back-press interstitial and registers the back callback.
 * Helper classes are built with this fragment and can reach its public fields: albums,
 * mediaAdapter, folderName, mediaType and the ad slots. On back press, the cached secondary
 * interstitial is shown if there is one; otherwise the app navigates up.
 */
package com.example.applocker.ui.vault.unHide

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.nativead.NativeAd

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding

import app.ads.AdsHelper
import app.permission.BaseVaultFragment
import app.adconfig.AdFlags
import app.dialogs.hideView
import app.dialogs.logMarketEvent
import app.dialogs.setOnViewClick
import app.dialogs.showView
import app.gallery.MediaAdapter
import app.util.AlbumItem
import app.vault.unhide.AlbumDetailLoader
import app.vault.unhide.ClearHiddenFlagOnInvokeA
import app.vault.unhide.ClearHiddenFlagOnInvokeB
import app.vault.unhide.ClearHiddenFlagOnInvokeC
import app.vault.unhide.ClearInterstitialAd
import app.vault.unhide.FolderClickLambda
import app.vault.unhide.FolderListFlow
import app.vault.unhide.HideFolderViewClickLambda
import app.vault.unhide.HideSelectedClickLambda
import app.vault.unhide.InterstitialAdLoaded
import app.vault.unhide.OnViewClickRefreshLambda
import app.vault.unhide.SelectAllToggleLambda
import app.vault.unhide.UnHideEnumListener
import app.vault.unhide.UnHideMediaFragmentArgs
import app.vault.unhide.UnHideNavigationCheck
import logging.AppLogger
import storage.TinyDb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin injection through KoinComponent supplies adHelper; preferences and vaultViewModel come from
 * BaseVaultFragment.
 */
class UnHideMediaFragment :
    BaseVaultFragment(), KoinComponent {

    /**
     * Assigned only on the first onCreateView, so later views reuse the same binding and root.
     */
    lateinit var binding: FragmentUnHideMediaBinding
    /**
     * Stays null until onViewCreated runs after a fresh inflation, which replaces it with an empty
     * list.
     */
    var albums: MutableList<AlbumItem>? = null
    var mediaAdapter: MediaAdapter? = null
    private var rootLayout: ConstraintLayout? = null
    /**
     * True only when onCreateView has just inflated a new layout; onViewCreated reads it to skip
     * grid setup and loading when the old root is returned.
     */
    private var isViewReady = false

    var nativeAd: NativeAd? = null
    var secondNativeAd: NativeAd? = null

    var folderName: String = ""
    /**
     * Set from argCategory in onViewCreated; only the exact, case-sensitive value "Image" means
     * photos, and any other value, including empty, takes the video branches.
     */
    var mediaType: String = ""
    var lastSelectedCount = "0"

    /**
     * The TinyDb instance handed to every AdsHelper call in this fragment.
     */
    val adHelper: TinyDb by inject()
    /** The helpers' name for [preferences], the shared ad and flag state. */
    val repository get() = preferences


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        AppLogger.debug("onCreateView")

        // The layout is inflated once and reused when the view is recreated
        if (rootLayout == null) {
            binding = FragmentUnHideMediaBinding.inflate(layoutInflater)
            rootLayout = binding.root
            isViewReady = true
            return rootLayout as ViewGroup
        }
        // The kept root already holds its grid and data, so this flag stops onViewCreated from
        // rebuilding them.
        isViewReady = false
        return rootLayout as ViewGroup
    }

    fun loadMediaFiles() {
        try {
            // The catch below covers only starting the coroutine; an exception thrown inside
            // loadAlbumDetails is not caught there.
            lifecycleScope.launch(Dispatchers.Main) {
                AlbumDetailLoader( this@UnHideMediaFragment).loadAlbumDetails()
            }
        } catch (e:Exception){
            AppLogger.log("Exception: $e")
        }
    }


    fun getAllMediaTitle(): String {
        // For example, mediaType "Video" or "" both return the all_videos string.
        val title = if (mediaType == "Image") {
            resources.getString(R.string.all_photo)
        } else {
            resources.getString(R.string.all_videos)
        }
        return title
    }

    fun handleBackPress() {
        // Nothing runs while the fragment is detached from an activity; the remote-config flag is
        // set before the ad check.
        activity?.apply {
            preferences.isRemoteConfigFetched = true
            if (mediaType == "Image") {
                logMarketEvent("M_vault_photo_backpress_click","M_vault_photo_backpress_click")
            } else {
                logMarketEvent("M_vault_video_backpress_click","M_vault_video_backpress_click"
                )
            }

            if (preferences.interstitialAdSecondary != null) {
                // UnHideNavigationCheck and ClearInterstitialAd are passed as the two callbacks,
                // so any navigation in this branch is left to them.
                AdsHelper.showInterstitialAd(
                    preferences.interstitialAdSecondary,
                    this,
                    "hide media",
                    UnHideNavigationCheck(this@UnHideMediaFragment),
                    ClearInterstitialAd(this@UnHideMediaFragment),
                    adHelper
                )
            } else {
                val navController = findNavController()
                // Navigation happens only while this screen is the current destination, so a late
                // back press does not pop another screen.
                if (navController.currentDestination?.id == R.id.UnhideMediaFragment) {
                    navController.navigateUp()
                }
            }
        }
    }

    /**
     * status true turns the hide button and bottom overlay on; the selected count then decides the
     * final state, so a count of zero hides them even when status is true.
     */
    fun toggleSelection(status:Boolean) {
        AppLogger.log("SelectionTest-> toggleSelection 1")
        binding.apply {
            mediaAdapter?.mediaList?.let { all ->
                AppLogger.log("SelectionTest-> toggleSelection 2")
                val count = all.count { it.isSelected }
                AppLogger.log("SelectionTest-> toggleSelection 3 Count:$count")
                if (status) {
                    AppLogger.debug("AppRemote: Enable MultiSelection $status")
                    numberHidden.background = (ContextCompat.getDrawable(requireContext(), R.drawable.normal_theme_btn))
                    numberHidden.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    showView(rectangleHide)
                    showView(overlaybottom)
                }

                AppLogger.log("SelectionTest-> disableSelection 4 Count:$count")
                if (count != 0) {
                    // For example, 5 of 5 selected checks the box and 3 of 5 unchecks it;
                    // unchecking also fires the listener that hides the overlay.
                    checkboxAll.isChecked = count == mediaAdapter?.mediaList?.size
                } else {
                    hideView(overlaybottom)
                    hideView(rectangleHide)
                    checkboxAll.isChecked = false

                    numberHidden.background = (ContextCompat.getDrawable(requireContext(), R.drawable.disable_hide_btn))
                    numberHidden.setTextColor(ContextCompat.getColor(requireContext(), R.color.disable_hide_text_color))
                }
            }
        }
    }


    fun updateSelectionIndicator() {
        binding.apply {
            mediaAdapter?.let {
                AppLogger.log("SelectionTest-> updateSelectionIndicator")
                // Counts over a copy of the list; null entries count as unselected, and a null
                // list gives 0.
                val count = it.mediaList?.toList()?.count { data -> data?.isSelected == true } ?: 0
                // With 4 items selected, the label becomes the hide string followed by " (4)".
                numberHidden.text = "${resources.getString(R.string.hide)} (${count})"
            }
        }
    }




    override fun onDestroy() {
        super.onDestroy()
        // This reset happens in onDestroy rather than when the view is destroyed, because the
        // layout and its data outlive recreated views.
        vaultViewModel.resetLoadState()
        AppLogger.log("CheckListNew: onDestroy")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.log("onViewCrated")

        val args: UnHideMediaFragmentArgs by navArgs()
        // Read again on every view creation, so mediaType always matches the current navigation
        // argument.
        mediaType = args.argCategory

        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)

        if (isViewReady) {
            // albums is emptied only here, on a fresh layout.
            albums = mutableListOf()

            showView(binding.waitingProgress)
            // The grid is set up 500 ms after this point on the main looper, and the shimmer is
            // hidden only then. The load below is launched right away and does not wait for this
            // delay; it builds the adapter (AlbumDetailLoader).
            Handler(Looper.getMainLooper()).postDelayed({
                binding.apply {
                    rvDetail.setHasFixedSize(true)
                    rvDetail.itemAnimator = null
                    // Keeps up to 100 off-screen item views bound, which avoids rebinding while
                    // scrolling back.
                    rvDetail.setItemViewCacheSize(100)

                    // A grid with three columns.
                    rvDetail.layoutManager = GridLayoutManager(context, 3)
                    // The grid gets whatever mediaAdapter holds when the 500 ms delay ends.
                    rvDetail.adapter = mediaAdapter
                    hideView(shimmerLay)
                }
            }, 500)

            // The albums load first; the first one's files are listed (FolderListFlow).
            lifecycleScope.launch { FolderListFlow(this@UnHideMediaFragment)() }
        }
        // Each hide's progress and end, for as long as this view lives.
        viewLifecycleOwner.lifecycleScope.launch { UnHideEnumListener(this@UnHideMediaFragment).collectStates() }

        binding.apply {
            backArrow.setOnViewClick(OnViewClickRefreshLambda(this@UnHideMediaFragment))
            rlFolder.setOnViewClick(FolderClickLambda(this@UnHideMediaFragment))
            rectangleHide.setOnViewClick(HideSelectedClickLambda(this@UnHideMediaFragment))
            viewHideFolderScreen.setOnViewClick(HideFolderViewClickLambda(binding))
            lnSelection.setOnViewClick(SelectAllToggleLambda(binding, this@UnHideMediaFragment))

            // Only unchecking acts here; it also fires when toggleSelection sets isChecked to
            // false in code.
            checkboxAll.setOnCheckedChangeListener { _, isChecked ->
              if (!isChecked) {
                    hideView(overlaybottom)
                    hideView(rectangleHide)
                }
            }
        }

        activity?.run {
            // Starts a load only when no secondary ad is cached, no load has been flagged and
            // interstitials are enabled.
            if (this@UnHideMediaFragment.preferences.interstitialAdSecondary == null && !this@UnHideMediaFragment.preferences.isPrimaryAdLoaded && AdFlags.isInterstitialEnabled) {
                // Set before the load starts, so a recreated view cannot begin a second load.
                this@UnHideMediaFragment.preferences.isPrimaryAdLoaded = true
                AdsHelper.loadInterstitialAd(
                    this,
                    getString(R.string.vault_hide_backpress_inter),
                    "hide media",
                    InterstitialAdLoaded(this@UnHideMediaFragment),
                    ClearHiddenFlagOnInvokeA(this@UnHideMediaFragment),
                    ClearHiddenFlagOnInvokeB(this@UnHideMediaFragment),
                    ClearHiddenFlagOnInvokeC(this@UnHideMediaFragment),
                    adHelper
                )
            }
        }


        // Written on every view creation, whether or not the layout was reused.
        preferences.tinyDb.putBoolean("mainLock", true)
        AppLogger.log("walawalawala: 3")

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for each new view; enabled with true, it replaces the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppLogger.log("backpress called")
                    handleBackPress()
                }

            })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
