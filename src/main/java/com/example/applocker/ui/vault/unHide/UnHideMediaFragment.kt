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
import extensions.hideView
import extensions.logMarketEvent
import extensions.setOnViewClick
import extensions.showView
import app.gallery.MediaAdapter
import logging.AppLogger
import model.AlbumItem
import storage.TinyDb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This fragment shows album media in a grid with multi-select and a hide action. Its inflated
 * layout is kept across view recreation.
 */
class UnHideMediaFragment :
    BaseVaultFragment(), KoinComponent {

    private lateinit var binding: FragmentUnHideMediaBinding
    private var albums: MutableList<AlbumItem>? = null
    private var mediaAdapter: MediaAdapter? = null
    private var rootLayout: ConstraintLayout? = null
    private var isViewReady = false

    private var nativeAd: NativeAd? = null
    private var secondNativeAd: NativeAd? = null

    private var folderName: String = ""
    private var mediaType: String = ""
    private var lastSelectedCount = "0"

    private val adHelper: TinyDb by inject()


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        AppLogger.debug("onCreateView")

        // The layout is inflated once and reused when the view is recreated
        if (rootLayout == null) {
            binding = FragmentUnHideMediaBinding.inflate(layoutInflater)
            rootLayout = binding.root
            isViewReady = true
            return rootLayout as ViewGroup
        }
        // A reused layout still holds the previous adapter and grid, so the flag is cleared to
        // stop onViewCreated from building them a second time.
        isViewReady = false
        return rootLayout as ViewGroup
    }

    private fun loadMediaFiles() {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                AlbumDetailLoader( this@UnHideMediaFragment).loadAlbum(requireContext())
                mediaAdapter!!.updateData()
            }
        } catch (e:Exception){
            AppLogger.log("Exception: $e")
        }
    }


    private fun getAllMediaTitle(): String {
        // Any category other than "Image" is treated as video.
        val title = if (mediaType == "Image") {
            resources.getString(R.string.all_photo)
        } else {
            resources.getString(R.string.all_videos)
        }
        return title
    }

    private fun handleBackPress() {
        activity?.apply {
            preferences.isRemoteConfigFetched = true
            if (mediaType == "Image") {
                logMarketEvent("M_vault_photo_backpress_click","M_vault_photo_backpress_click")
            } else {
                logMarketEvent("M_vault_video_backpress_click","M_vault_video_backpress_click"
                )
            }

            // When a secondary interstitial is ready, leaving the screen is handed to the ad
            // callbacks. Otherwise the fragment navigates up at once.
            if (preferences.interstitialAdSecondary != null) {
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
                // Navigation happens only while this fragment is the current destination, so a
                // second back event after navigation has started does not pop an unrelated screen.
                if (navController.currentDestination?.id == R.id.UnhideMediaFragment) {
                    navController.navigateUp()
                }
            }
        }
    }

    private fun toggleSelection(status:Boolean) {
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

                val countX=count
                AppLogger.log("SelectionTest-> disableSelection 4 Count:$countX")
                // The select-all box is checked only when every item is selected. With 5 items, 3
                // selected leaves it unchecked and 5 selected checks it. A count of 0 hides the
                // bottom bar and greys out the hide button.
                if (count != 0) {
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


    private fun updateSelectionIndicator() {
        binding.apply {
            mediaAdapter?.let {
                AppLogger.log("SelectionTest-> updateSelectionIndicator")
                // Null entries count as unselected, and a null list gives 0, so the button reads
                // "Hide (0)".
                val count = it.mediaList?.toList()?.count { data -> data?.isSelected == true } ?: 0
                numberHidden.text = "${resources.getString(R.string.hide)} (${count})"
            }
        }
    }




    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
        AppLogger.log("CheckListNew: onDestroy")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.log("onViewCrated")

        // The category is read from the navigation arguments on every view creation, including
        // when the layout is reused.
        val args: UnHideMediaFragmentArgs by navArgs()
        mediaType = args.category

        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)

        // Only a freshly inflated layout gets a new album list, a new adapter and a new load; a
        // reused one keeps what it already shows.
        if (isViewReady) {
            albums = mutableListOf()

            showView(binding.waitingProgress)
            // The adapter is built 500 ms after this point on the main looper, and the shimmer is
            // hidden only then. The load below is launched right away and does not wait for this
            // delay.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.apply {
                    mediaAdapter = MediaAdapter(
                        requireContext(),
                        "Two",
                        false,
                        countSelect = INITIAL_VALUE,
                        folderName = folderName,
                        activity = requireActivity()
                        ) { selectedCount, onClick, isSelected,isCountChange ->
                        binding.apply {
                            if (onClick) {
                                toggleSelection(isSelected)
                            }
                            if (isCountChange){
                                updateSelectionIndicator()
                            }
                        }
                    }

                    rvDetail.setHasFixedSize(true)
                    rvDetail.itemAnimator = null
                    rvDetail.setItemViewCacheSize(100)

                    // The grid uses three columns. Item animations are turned off, and up to 100
                    // off-screen views are kept for reuse.
                    rvDetail.layoutManager = GridLayoutManager(context, 3)
                    rvDetail.adapter = mediaAdapter
                    hideView(shimmerLay)
                }
            }, 500)

            lifecycleScope.launch {
                loadMediaFiles()
                CacheCleanTask(requireContext().cacheDir, true).cleanCache()
            }
        }

        binding.apply {
            backArrow.setOnViewClick {
                findNavController().let {
                    if (it.currentDestination?.id == R.id.UnhideMediaFragment) {
                        logMarketEvent(
                            "", "M_vault_hide_top_backpress_click"
                        )
                        (activity as MainActivity).refreshAfterVaultDone()
                        it.popBackStack()
                    }
                }
            }
            rlFolder.setOnViewClick {
            }
            rectangleHide.setOnViewClick {

                binding.apply {
                    numberHidden.background = (resources.getDrawable(R.drawable.normal_theme_btn))
                    numberHidden.setTextColor(resources.getColor(R.color.white))

                    hideView(overlaybottom)
                    hideView(rectangleHide)
                    checkboxAll.isChecked = false

                }


                logMarketEvent(
                    "", "M_unhide_hide_click"
                )
                requireContext().let { context ->
                    mediaAdapter?.let {
                        // A separate copy of the adapter list is stored before processing starts.
                        // The non-null assertion throws if the adapter has no list.
                        SelectedList.setList(mediaAdapter?.mediaList!!.toMutableList())
                        UnhideFiles().processSelectedImages(
                            mediaAdapter, mediaAdapter?.mediaList, context, folderName,
                        )
                    }
                }
            }
            viewHideFolderScreen.setOnViewClick { root.setOnClickListener(null) }
            lnSelection.setOnViewClick {
                binding.apply {

                    if (checkboxAll.isChecked) {
                        mediaAdapter?.let {
                            it.disableSelection(it.mediaList)
                            checkboxAll.isChecked = false

                            showView(overlaybottom)
                            showView(rectangleHide)
                            updateSelectionIndicator()

                        }
                    } else {
                        mediaAdapter?.let {
                            it.enableSelection(it.mediaList)
                            checkboxAll.isChecked = true

                            hideView(overlaybottom)
                            hideView(rectangleHide)

                            numberHidden.background = (resources.getDrawable(R.drawable.disable_hide_btn))
                            numberHidden.setTextColor(resources.getColor(R.color.disable_hide_text_color))
                        }
                    }
                }
            }

            // A programmatic isChecked = false also triggers this listener, so every path that
            // unchecks the box hides the bottom bar as well.
            checkboxAll.setOnCheckedChangeListener { _, isChecked ->
              if (!isChecked) {
                    hideView(overlaybottom)
                    hideView(rectangleHide)
                }
            }
        }

        activity?.run {
            // The flag is set before the request is made, so an interstitial is requested at most
            // once while the flag stays true, even if the view is created again.
            if (this@UnHideMediaFragment.preferences.interstitialAdSecondary == null && !this@UnHideMediaFragment.preferences.isPrimaryAdLoaded && AdFlags.isInterstitialEnabled) {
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


        preferences.tinyDb.putBoolean("mainLock", true)
        AppLogger.log("walawalawala: 3")

        // The callback is bound to the view lifecycle, so it is removed when the view is destroyed
        // and is not added again on top of an old one.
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
