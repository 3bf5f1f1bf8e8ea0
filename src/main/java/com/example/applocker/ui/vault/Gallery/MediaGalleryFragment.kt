/*
 * Runs the vault gallery screen for one media category. The inflated view is cached across view
 * recreations, and onViewCreated reads view-model flags to choose between a full reload, a
 * folder-only refetch, an adapter refresh or a selection reset. Folders are fetched after a 300 ms
 * delay by showSelectionLayout and collected from the repository flow into the bottom sheet's
 * FolderAdapter, which may then start media loading. displayMediaList builds a new MediaAdapter,
 * and filterMediaList, toggleSelection and updateSelectionIndicator read that adapter's mediaList
 * to drive search results, the select-all checkbox and the hide button. Shared state lives in
 * public fields, and the helper action classes are built with this instance.
 */
package com.example.applocker.ui.vault.Gallery

import action.ClickListenerAction
import adapters.FolderAdapter
import adapters.MediaAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import constants.MediaConstants
import databinding.FragmentUnHideMediaBinding
import gallery.AdapterAttachAction
import gallery.BackClickAction
import gallery.BackPressedAction
import gallery.BottomSheetStateAction
import gallery.ClickNoOp
import gallery.DismissAndNavigateAction
import gallery.DisplayMediaAction
import gallery.FocusChangeListener
import gallery.HideClickAction
import gallery.MediaAdapterCallback
import gallery.MediaAdapterSelect
import gallery.MediaGalleryFragmentArgs
import gallery.SearchClickAction
import gallery.SearchCloseAction
import gallery.SearchTextWatcher
import gallery.SelectionClickAction
import gallery.ViewModelInitAction
import gallery.observeVaultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import listener.CheckedChangeListener
import logging.AppLogger
import models.FolderDetail
import storage.TinyDB
import utils.dpToPx
import utils.gone
import utils.handleBackPress
import utils.hideKeyboard
import utils.invisible
import utils.logMessage
import utils.runDelayed
import utils.runSafely
import utils.setSafeClickListener
import utils.show
import utils.toSearchableName

class MediaGalleryFragment : BaseFragment() {

    /**
     * Assigned only when onCreateView inflates a new view, so the same binding is reused whenever
     * the cached rootView is returned.
     */
    lateinit var binding: FragmentUnHideMediaBinding

    /**
     * rootView caches the inflated root for later onCreateView calls. viewInflated is true only
     * when that call built a new view, which makes onViewCreated do a full reload.
     */
    var rootView: ConstraintLayout? = null
    var viewInflated: Boolean = false

    /**
     * Stays null until displayMediaList runs. Filtering and selection reach it through ?., so they
     * do nothing before media are shown.
     */
    var mediaAdapter: MediaAdapter? = null
    var folderAdapter: FolderAdapter? = null

    /**
     * Set from the first folder on a fresh load. A refetch uses it to mark the selected folder,
     * and clearing the selection restores it to the header.
     */
    var selectedFolderName = ""
    var selectedCount = "0"

    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Holds the last search result. It is null when there is no adapter and empty when nothing
     * matched.
     */
    var filteredMediaList: List<MediaDetail>? = null
    var isSearching = false
    var searchText = ""

    /**
     * Read from the navigation arguments on every onViewCreated, then compared with MediaConstants
     * to pick the loader id, title, padding and search button.
     */
    var category = ""
    lateinit var tinyDb: TinyDB

    var folderList: List<FolderDetail>? = null
    var isDataReady = false

    /**
     * Both objects are kept so that a repeated onViewCreated on the cached view can remove the
     * previous listener before adding a new one. Otherwise each return to the screen would stack
     * another listener.
     */
    var searchWatcher: SearchTextWatcher? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    var adView: AdView? = null

    /**
     * Reset to an empty list on a full reload. displayMediaList takes its own parameter of the
     * same name, which shadows this field.
     */
    private var mediaList = ArrayList<MediaDetail>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.i("onCreateView")
        // The first call inflates the layout and caches the root. Later calls, when the view is
        // recreated, return the same root with viewInflated false.
        if (rootView == null) {
            binding = FragmentUnHideMediaBinding.inflate(layoutInflater)
            viewInflated = true
            rootView = binding.root
            return rootView as ViewGroup
        }
        viewInflated = false
        return rootView as ViewGroup
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not on each view teardown. It notifies the
        // view model and clears the repository's isCollecting flag.
        vaultViewModel.onScreenDestroyed()
        vaultViewModel.repository.isCollecting = false
        AppLogger.d("CheckListNew: onDestroy")
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard opened from the search field when the screen stops.
        binding.searchView.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("onViewCrated")
        val args: MediaGalleryFragmentArgs by navArgs()
        category = args.category

        // Pads the root by the status and navigation bar heights so the content sits between the
        // system bars.
        binding.root.setPadding(0, mainViewModel.getStatusBarHeight(), 0, mainViewModel.getNavigationBarHeight())
        AppLogger.d("State flow category = $category")

        tinyDb = mainViewModel.repository.tinyDb

        bottomSheetBehavior = BottomSheetBehavior.from(binding.pSheet.bottomSheet)

        logMessage("MediaGalleryFragmentCheck : viewModel.reFetchFolders ${vaultViewModel.reFetchFolders}, reloaddata = ${vaultViewModel.reloadData}" + "  notifyDataset  ${vaultViewModel.notifyDatasetFlag}" + "   clearSelectionAndReloadDataGallery   ${vaultViewModel.clearSelectionAndReloadDataGallery}" + "  ")
        // Example: on first creation viewInflated is true, so loading shows and the first folder
        // is selected. On a reused view, reloadData forces the same path. Otherwise, only
        // reFetchFolders re-reads the folders, keeping selectedFolderName and loading no media,
        // because showLoading also serves as loadMedia.
        if (viewInflated || vaultViewModel.reloadData) {
            vaultViewModel.notifyDatasetFlag = false
            logMessage("MediaGalleryFragment : onViewCreated")
            // The recycler stays hidden until displayMediaList, whose show-and-stop-animation
            // block only runs while the recycler is not visible.
            binding.rvDetail.gone()
            vaultViewModel.reloadData = false
            mediaList = ArrayList()
            showSelectionLayout(showLoading = true, selectFirstFolder = true)
        } else {
            if (vaultViewModel.reFetchFolders) {
                vaultViewModel.notifyDatasetFlag = false
                vaultViewModel.reFetchFolders = false
                binding.btnHide.gone()
                showSelectionLayout(showLoading = false, selectFirstFolder = false)
            }
        }

        // Only takes effect when neither reload branch cleared the flag. It refreshes the existing
        // adapter and recounts the selection.
        if (vaultViewModel.notifyDatasetFlag) {
            vaultViewModel.notifyDatasetFlag = false
            mediaAdapter?.notifyDataSetChanged()
            updateSelectionIndicator()
        }

        // Leaves selection mode: it hides the selection bar, unchecks select-all and restores the
        // folder name that updateSelectionIndicator replaced with a count.
        if (vaultViewModel.clearSelectionAndReloadDataGallery) {
            AppLogger.d("delayCalled: reloadDataCalled")
            vaultViewModel.clearSelectionAndReloadDataGallery = false
            binding.lnSelection.invisible()
            binding.checkboxAll.isChecked = false
            binding.fName.text = selectedFolderName
            mediaAdapter?.setSelectionMode(false)
            mediaAdapter?.notifyDataSetChanged()
            // Uses the literal strings "Image" and "Video". For any other category, an open search
            // is closed through its button 10 ms later, and the search button is shown.
            if (category != "Image" && category != "Video") {
                if (binding.searchContainer.isVisible) {
                    runDelayed(10L) {
                        binding.searchCloseBtn.performClick()
                    }
                }
                binding.searchBtn.show()
            }
            binding.searchView.hideKeyboard()
        }

        // Runs in the view lifecycle's scope, so the collection is cancelled when this view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeVaultData(this@MediaGalleryFragment)
        }

        // Search setup
        searchWatcher?.let { binding.searchView.removeTextChangedListener(it) }
        // The previous watcher was removed just above, so exactly one watcher from this fragment
        // is attached to the field.
        searchWatcher = SearchTextWatcher(binding, this)
        binding.searchView.setOnFocusChangeListener(FocusChangeListener(this))
        binding.searchView.addTextChangedListener(searchWatcher)

        binding.backBtn.setSafeClickListener(BackClickAction(this))
        handleBackPress(BackPressedAction(this))
        // Replaces any previous sheet callback in the same way as the search watcher, so state
        // changes are not handled twice.
        bottomSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        val sheetCallback = BottomSheetStateAction(binding, this)
        bottomSheetCallback = sheetCallback
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
        binding.btnHide.setSafeClickListener(HideClickAction(this))
        binding.lnSelection.setSafeClickListener(SelectionClickAction(binding, this))

        binding.checkboxAll.setOnCheckedChangeListener(CheckedChangeListener(binding, 1))
        binding.searchBtn.setSafeClickListener(SearchClickAction(binding, this))
        binding.searchCloseBtn.setSafeClickListener(SearchCloseAction(binding, this))
        binding.dimView.setOnClickListener(ClickNoOp())
        binding.pSheet.selectView.setOnClickListener(ClickListenerAction(this, 2))

        runSafely(ViewModelInitAction(this))
        // Writes the "mainLock" flag as true every time the view is created.
        tinyDb.putBoolean("mainLock", true)
        AppLogger.d("walawalawala: 3")
    }

    // Cancels the folder job and destroys the loader of the current category
    fun destroyLoader() {
        AppLogger.d("vaultDataFlow : destroyLoaderById called in viewModel")

        // Cancels the folder job before the loader is destroyed.
        vaultViewModel.repository.folderJob?.cancel()

        // Any category that is not listed, including DOCUMENT, maps to DOCUMENT_LOADER_ID.
        val loaderId = when (category) {
            MediaConstants.IMAGE -> MediaConstants.IMAGE_LOADER_ID
            MediaConstants.VIDEO -> MediaConstants.VIDEO_LOADER_ID
            MediaConstants.AUDIO -> MediaConstants.AUDIO_LOADER_ID
            MediaConstants.APK -> MediaConstants.APK_LOADER_ID
            else -> MediaConstants.DOCUMENT_LOADER_ID
        }
        AppLogger.d("destroyLoaderById: category $category loaderId $loaderId")
        LoaderManager.getInstance(this).destroyLoader(loaderId)
    }

    //     Toggle bottom sheet state with safety
    fun toggleBottomSheetState() {
        try {
            // Any state other than expanded, such as collapsed, hidden or dragging, becomes
            // expanded. If this is called before onViewCreated assigns bottomSheetBehavior, the
            // access throws, and the catch prints the error.
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissAndNavigate() {
        AppLogger.d("State flow dismissAndNaviagate")
        AppLogger.d("getAlbumDetailList: MediaViewHolder -> dismiss and navigate")
        runSafely(DismissAndNavigateAction(this))
    }

    fun displayMediaList(mediaList: ArrayList<MediaDetail>) {

        AppLogger.d("getAlbumDetailList : displayMediaList called dataSize : ${mediaList.size}")
        runSafely(DisplayMediaAction(this))
        // Example: after a full reload hid the recycler, this shows it, hides the empty view and
        // stops its animation. The ad layout appears only when an adView exists.
        val isMediaListDisplayed = binding.rvDetail.visibility == View.VISIBLE

        if (!isMediaListDisplayed) {

            binding.rvDetail.show()
            binding.rlNoMediaFound.gone()
            if (adView != null) {
                binding.adLay.show()
            }
            binding.anim.cancelAnimation()
        }

        when (category) {
            // Image and video grids get 16 dp side padding, 7 dp top padding and 130 dp bottom
            // padding. The padding is skipped when the fragment has no context. Other categories
            // show the search button instead.
            MediaConstants.IMAGE, MediaConstants.VIDEO -> {
                val horizontalPadding = context?.let { dpToPx(it, 16) }
                val topPadding = context?.let { dpToPx(it, 7) }
                if (horizontalPadding != null && topPadding != null) {
                    val topPaddingInt = topPadding.toInt()
                    context?.let { ctx ->
                        val bottomPadding = dpToPx(ctx, 130)
                        binding.rvDetail.setPadding(
                            horizontalPadding, topPaddingInt, horizontalPadding, bottomPadding
                        )
                    }
                }
            }

            else -> {
                binding.searchBtn.show()
            }
        }

        setLoadingState(isLoading = false)
        // A new adapter is built on every call around the passed list, so any earlier adapter and
        // its filtered list are dropped.
        val listAdapter = MediaAdapter(
            mediaList, category, MediaAdapterCallback(this, mediaList), MediaAdapterSelect(this)
        )
        mediaAdapter = listAdapter
        listAdapter.isNewData = true
        listAdapter.notifyDataSetChanged()

        AppLogger.d("getAlbumDetailList : displayMediaList  adaptor : $mediaAdapter")

        val recyclerAdapter = mediaAdapter
        AppLogger.d("getAlbumDetailList : setupRecyclerView : ${binding.rvDetail}")
        val recyclerView = binding.rvDetail
        // A null animator disables the recycler's item change animations.
        recyclerView.itemAnimator = null
        runSafely(AdapterAttachAction(this))
        recyclerView.adapter = recyclerAdapter

        // Resets the hide button to a zero count in the disabled style and unchecks select-all for
        // the new adapter.
        binding.numberHidden.text = binding.numberHidden.resources.getString(R.string.hide) + " (0)"
        binding.numberHidden.background = ContextCompat.getDrawable(requireContext(), R.drawable.disable_hide_btn)
        binding.numberHidden.setTextColor(ContextCompat.getColor(requireContext(), R.color.disable_hide_text_color))
        binding.checkboxAll.isChecked = false
    }

    /**
     * Any category that is not listed, including AUDIO, gets the audio title. It is used as the
     * header when no folders load.
     */
    private fun getCategoryTitle(): String {
        return when (category) {
            MediaConstants.IMAGE -> resources.getString(R.string.all_photo)
            MediaConstants.VIDEO -> resources.getString(R.string.all_videos)
            MediaConstants.APK -> resources.getString(R.string.all_apk)
            MediaConstants.DOCUMENT -> resources.getString(R.string.documents)
            else -> resources.getString(R.string.audios)
        }
    }

    /**
     * Unlike showEmptyState, this also hides the folder bottom sheet.
     */
    fun showEmptyStateWithoutFolders() {
        binding.apply {
            adLay.gone()
            rvDetail.gone()
            rlNoMediaFound.show()
            anim.playAnimation()
            setLoadingState(false)
            pSheetView.gone()
        }
    }

    fun showEmptyState() {
        binding.apply {
            adLay.gone()
            rvDetail.gone()
            rlNoMediaFound.show()
            setLoadingState(false)
            anim.playAnimation()
        }
    }

    /**
     * Matches titles after toSearchableName, case-insensitively. A null title never matches, and
     * an empty query matches every non-null title. Example: query "cat" keeps a title whose
     * searchable form is "Cat photo".
     */
    fun filterMediaList(query: String) {
        val filtered = mediaAdapter?.mediaList?.filter {
            it.title?.toSearchableName()?.contains(query, ignoreCase = true) == true
        }?.toMutableList()
        filteredMediaList = filtered
        // Only a non-empty result is passed to the adapter. When nothing matches, the adapter
        // keeps its previous items behind the "no search found" message.
        if (!filtered.isNullOrEmpty()) {
            binding.rvDetail.show()
            binding.rlNoMediaFound.gone()
            if (adView != null) {
                binding.adLay.show()
            }
            mediaAdapter?.updateList(filteredMediaList)
        } else {
            // invisible rather than gone, so the recycler keeps its layout space.
            binding.rvDetail.invisible()
            binding.rlNoMediaFound.show()
            binding.adLay.gone()
            binding.textView11.text = getString(R.string.no_search_found)
        }
    }

    /**
     * The spinner appears only when showLoading is true. The same flag then decides whether
     * getFolderList loads media after the folders arrive.
     */
    fun showSelectionLayout(showLoading: Boolean, selectFirstFolder: Boolean) {
        if (showLoading) {
            setLoadingState(true)
        }
        if (binding.lnSelection.isVisible) {
            binding.lnSelection.gone()
        }
        // Posts the fetch 300 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            getFolderList(selectFirstFolder, showLoading)
        }, 300L)
    }

    // Loads the folders of the current category into the bottom sheet
    private fun getFolderList(selectFirstFolder: Boolean, loadMedia: Boolean) {
        // flowOn moves only the upstream repository work to IO. catch and collect run in the
        // launching scope, so they can touch the views directly.
        runSafely {
            lifecycleScope.launch {
                vaultViewModel.repository.getFolderList(category)
                    .flowOn(Dispatchers.IO)
                    .catch { e ->
                        AppLogger.d("Vault albumFlow Exception $e")
                        binding.apply {
                            btnHide.gone()
                            setLoadingState(false)
                            AppLogger.d("vaultDataFlow : exception in getFolderList : $e")
                            rlNoMediaFound.show()
                            pSheetView.gone()
                            fName.text = getCategoryTitle()
                            anim.playAnimation()
                        }
                    }
                    .collect { folders ->
                        if (folders.isNotEmpty()) {
                            if (selectFirstFolder) {
                                // Example: a folder named "null" shows as "Images". A null name
                                // leaves the header null, while selectedFolderName becomes the
                                // string "null" through toString.
                                binding.fName.text = folders[0].name?.replace("null", "Images")
                                selectedFolderName = folders[0].name.toString()
                            } else {
                                // Every folder whose name equals selectedFolderName is marked, so
                                // duplicate names are all selected.
                                for (folder in folders) {
                                    folder.isSelected = folder.name == selectedFolderName
                                }
                            }
                            folderList = folders
                            // The adapter gets a mutable copy of the list, while the click
                            // callback keeps the original list.
                            folderAdapter = FolderAdapter(
                                category, folders.toMutableList(), FolderClickCallback(this@MediaGalleryFragment, folders)
                            )
                            binding.pSheet.folderName.text = if (selectFirstFolder) folders[0].name else selectedFolderName
                            // Must agree with folderName above: index 0 for a fresh load,
                            // otherwise the folder marked selected by the loop, or the first
                            // folder when none is marked.
                            val selectedIndex = if (selectFirstFolder) 0 else folders.indexOfFirst { it.isSelected }.coerceAtLeast(0)
                            binding.pSheet.folderSize.text = folders[selectedIndex].itemCount.toString()
                            binding.pSheetView.show()
                            binding.pSheet.rvAlbum.itemAnimator = null
                            binding.pSheet.rvAlbum.adapter = folderAdapter
                            // Media load in a separate coroutine, so folder collection is not
                            // blocked while they load.
                            if (loadMedia) {
                                lifecycleScope.launch {
                                    loadSelectedFolderMedia(this@MediaGalleryFragment)
                                }
                            }
                        } else {
                            AppLogger.d("vaultDataFlow : folder list is empty")
                            binding.apply {
                                btnHide.gone()
                                setLoadingState(false)
                                rlNoMediaFound.show()
                                pSheetView.gone()
                                fName.text = getCategoryTitle()
                                anim.playAnimation()
                            }
                        }
                    }
            }
        }
    }

    // Toggle the loading state
    fun setLoadingState(isLoading: Boolean) {
        // Hiding does not stop the progress animation; the view is only set to gone.
        if (isLoading) {
            binding.waitingProgress.show()
            binding.waitingProgress.playAnimation()
            binding.tvDataMsg.show()
        } else {
            binding.waitingProgress.gone()
            binding.tvDataMsg.gone()
        }
    }

    /**
     * Does nothing when there is no adapter or media list. The enable flag only applies the active
     * style and shows the button. The count then decides the final state, so zero selected always
     * ends disabled and hidden.
     */
    fun toggleSelection(enable: Boolean) {
        AppLogger.d("SelectionTest-> toggleSelection 1")

        binding.apply {
            mediaAdapter?.mediaList?.let {
                AppLogger.d("SelectionTest-> toggleSelection 2")
                val selectedCount = it.count { it.isSelected }
                AppLogger.d("SelectionTest-> toggleSelection 3 Count:$selectedCount")
                if (enable) {
                    AppLogger.i("AppRemote: Enable MultiSelection $enable")
                    numberHidden.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.normal_theme_btn
                    )
                    numberHidden.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    btnHide.show()
                }
                AppLogger.d("SelectionTest-> disableSelection 4 Count:$selectedCount")
                // Example: 3 of 5 selected leaves select-all unchecked, and 5 of 5 checks it.
                // Setting isChecked fires the checkbox's change listener whenever the value
                // actually changes.
                if (selectedCount != 0) {
                    checkboxAll.isChecked = selectedCount == mediaAdapter?.mediaList?.size
                } else {
                    btnHide.gone()
                    checkboxAll.isChecked = false
                    numberHidden.background = ContextCompat.getDrawable(
                        requireContext(), R.drawable.disable_hide_btn
                    )
                    numberHidden.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.disable_hide_text_color

                        )
                    )
                }
            }
        }
    }

    // Update the selection indicator and button states
    fun updateSelectionIndicator() {
        binding.apply {
            val adapter = mediaAdapter
            if (adapter != null) {
                AppLogger.d("SelectionTest-> updateSelectionIndicator")
                // Counts over a copy of the list, so the count is taken from a fixed snapshot even
                // if the adapter's list changes meanwhile.
                val selectedItems = adapter.mediaList?.toList()
                val selectedCount = (selectedItems?.count { it.isSelected } ?: 0).toString()
                toggleSelection(selectedCount != "0")
                // Example: with 2 items selected, the header shows "2" followed by the selected
                // label and the button reads Hide (2). This replaces the folder name in the header
                // until the selection is cleared.
                fName.text = "$selectedCount ${resources.getString(R.string.selectedNumber)}"
                numberHidden.text = "${resources.getString(R.string.hide)} ($selectedCount)"
            }
        }
    }
}
