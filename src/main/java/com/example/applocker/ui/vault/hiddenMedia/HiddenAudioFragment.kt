/*
 * Shows the hidden audio list through a MediaAdapter that is fed by an observer on the view
 * model's mediaItems, after the view model's filter is set to "Audio". The inflated root is kept
 * in a field and handed back on later view creations, and isViewReused tells onViewCreated whether
 * to reload and attach the search watcher. Back presses first leave selection mode, then close the
 * search bar, then pop the screen. Removing an item updates both adapter lists and switches to an
 * empty state once nothing is left.
 */
package com.example.applocker.ui.vault.hiddenMedia

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import binding.FragmentAudioBinding

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.launch

import adapter.MediaAdapter
import base.BaseFragment
import callbacks.CheckedChangeListener
import listeners.AddMediaClickListener
import listeners.BackClickListener
import listeners.BackPressCallback
import listeners.CheckAllClickListener
import listeners.DeleteClickListener
import listeners.FloatingButtonClickListener
import listeners.HideUnhideClickListener
import listeners.SearchClickListener
import listeners.SearchCloseClickListener
import listeners.SearchFocusListener
import listeners.SearchTextWatcher
import listeners.ShareClickListener
import logging.AppLogger
import prefs.TinyDB
import utils.LifecycleUtils
import utils.ViewUtils

class HiddenAudioFragment : BaseFragment() {
    var binding: FragmentAudioBinding? = null
    var audioAdapter: MediaAdapter? = null
    var currentFilter = "0"
    var searchQuery = ""
    var isFirstLoad = false
    var rootLayout: ConstraintLayout? = null
    /**
     * Set true only by the onCreateView call that inflates the layout, and false when the cached
     * root is returned; onViewCreated keys reloading and watcher setup on it.
     */
    var isViewReused = false
    lateinit var selectionSource: TinyDB
    lateinit var mediaList: MutableList<MediaDetail>
    /**
     * Set true each time this fragment closes the search bar and empties its text.
     */
    var searchCleared: Boolean = false
    var bottomSheet: BottomSheetDialog? = null
    private val audioItems = ArrayList<MediaDetail>()


    /**
     * Only refreshes the adapter with its current lists; it fetches no data itself.
     */
    fun collectMedia() {
        lifecycleScope.launch {
            audioAdapter?.notifyDataSetChanged()
        }
    }

    // Leaves selection mode, closes the search bar, or leaves the screen
    fun handleBackPress() {
        val binding = binding ?: return
        if (bottomSheet?.isShowing == true) {
            bottomSheet?.dismiss()
        }
        LifecycleUtils.hideKeyboard(binding.searchView)

        val adapter = audioAdapter
        // Selections are cleared before selection mode is turned off, so no item stays marked once
        // the checkboxes are hidden.
        if (adapter?.isSelectionMode == true) {
            val current = this.binding ?: return
            adapter.selectAll(false)
            audioAdapter?.isSelectionMode = false
            audioAdapter?.notifyDataSetChanged()
            ViewUtils.gone(current.checkAllBtn)
            current.toolbarTitle.text = getString(R.string.title_toolbar_audio)
            this.binding?.floatingButton?.let { ViewUtils.visible(it) }
            this.binding?.menu?.menuLayout?.let { ViewUtils.gone(it) }

            // A query that is still active keeps the search container open instead of the search
            // button, so the filtered list keeps its query in view.
            if (searchQuery.isEmpty()) {
                ViewUtils.visible(current.searchBtn)
            }
            else {
                ViewUtils.gone(current.searchBtn)
                ViewUtils.visible(current.searchContainer)
            }
        }
        else if (binding.searchContainer.isVisible) {
            ViewUtils.gone(binding.searchContainer)
            searchCleared = true
            searchQuery = ""
            binding.searchView.setText("")
            ViewUtils.visible(binding.searchBtn)
            ViewUtils.visible(binding.floatingButton)
        }
        else {
            val navController = findNavController()
            val destination = navController.currentDestination
            // Pops only while audioFragment is the current destination, so a late back press after
            // navigation has moved on does not pop another screen.
            if (destination != null && destination.id == R.id.audioFragment) {
                navController.popBackStack()
            }
        }
    }


    /**
     * isFirst shows the action menu and hides the add button; then the select-all box follows the
     * count, e.g. 3 of 3 selected checks it, 2 of 3 unchecks it, and 0 hides the menu and unchecks
     * it.
     */
    fun toggleSelection(isFirst: Boolean) {
        AppLogger.d("SelectionTest-> toggleSelection 1")
        val binding = binding ?: return

        val items = audioAdapter?.items ?: return
        AppLogger.d("SelectionTest-> toggleSelection 2")
        val count = items.count { it.isSelected }

        AppLogger.d("SelectionTest-> toggleSelection 3 Count:$count")

        if (isFirst) {
            AppLogger.log("AppRemote: Enable MultiSelection $isFirst")

            ViewUtils.visible(binding.menu.menuLayout)

            this.binding?.floatingButton?.let { ViewUtils.gone(it) }
        }
        AppLogger.d("SelectionTest-> disableSelection 4 Count:$count")
        val current = this.binding ?: return
        if (count != 0)
        {
            // Compares against the size of the shown items list, which may be a search-filtered
            // subset.
            current.checkboxAll.isChecked = (count == audioAdapter?.items?.size)
        }
        else
        {
            ViewUtils.gone(current.menu.menuLayout)

            current.checkboxAll.isChecked = false
        }
    }


    /**
     * position must be the item's index in items, because notifyItemRemoved animates that slot;
     * the item is dropped from allItems too, so it is also gone from the adapter's second list.
     */
    fun removeMedia(position: Int, detail: MediaDetail) {
        audioAdapter?.items?.remove(detail)
        audioAdapter?.allItems?.remove(detail)
        audioAdapter?.notifyItemRemoved(position)
        if (audioAdapter?.itemCount == 0) {
            // With a search active, the empty state shows the no-search-found text with the add
            // button hidden; otherwise it shows the no-audio text and the add button.
            showEmptyState()
            if (searchQuery.isEmpty()) {
                binding?.EmptyMedia?.btnAddMedia?.let { ViewUtils.visible(it) }
                binding?.EmptyMedia?.tvEmptyMessage?.text = getString(R.string.text_no_audio_found)
            }
        }
        // The repository's isChanged flag is cleared after a removal, before updateVaultState
        // runs.
        viewModel().repository.isChanged = false
        updateVaultState()
    }


    fun postNavigation() {
        try {
            // Posting defers the refresh until the view's queue runs, after the current layout
            // pass; with no view attached nothing is posted.
            view?.post {
                collectMedia()
            }
        }
        catch (e: Exception) {
            AppLogger.d("Exception :$e")
        }
    }


    fun showEmptyState() {
        // The list is made invisible rather than gone, so it keeps its place in the layout.
        binding?.rvDetail?.let { ViewUtils.invisible(it) }
        binding?.EmptyMedia?.emptyLayout?.let { ViewUtils.visible(it) }
        binding?.EmptyMedia?.btnAddMedia?.let { ViewUtils.invisible(it) }
        binding?.EmptyMedia?.tvEmptyMessage?.text = getString(R.string.no_search_found)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootLayout == null) {
            // Inflated with no parent and only once; later calls reuse this root, so the views and
            // listeners attached to it survive view recreation.
            val binding = FragmentAudioBinding.inflate(layoutInflater, null, false)

            this.binding = binding
            rootLayout = binding.root
            isViewReused = true
        }
        else {
            isViewReused = false
        }
        return rootLayout as ViewGroup
    }


    override fun onStop() {
        super.onStop()
        binding?.searchView?.let { LifecycleUtils.hideKeyboard(it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the status bar and navigation bar heights so content stays clear of the
        // system bars.
        binding?.root?.setPadding(0, activityHost().statusBarHeight(), 0, activityHost().navigationBarHeight())

        ViewUtils.logEvent("Protected_vault_audio_scrn_shown_99", "Protected_vault_audio_scrn_shown_99")

        mediaList = ArrayList()
        selectionSource = viewModel().repository.prefs

        val resources = resources

        binding?.let {
            it.EmptyMedia.btnAddMedia.text = resources.getString(R.string.add_audios)

            it.EmptyMedia.tvEmptyMessage.text = resources.getString(R.string.text_no_audio_found)
        }

        // Reloads when the layout was just inflated or the view model asks for it; a requested
        // reload also closes any open search so stale query text does not filter the new list.
        if (isViewReused || viewModel().needsReload)
        {
            if (viewModel().needsReload) {
                binding?.let {
                    if (it.searchContainer.isVisible)
                    {
                        ViewUtils.gone(it.searchContainer)
                        searchCleared = true

                        searchQuery = ""

                        it.searchView.setText("")
                        ViewUtils.visible(it.searchBtn)
                    }
                }
            }

            // The flag is cleared before setFilter so that one request leads to only one reload.
            viewModel().needsReload = false
            viewModel().setFilter("Audio")

            postNavigation()
        }

        // The text watcher is added only on fresh inflation; adding it again on a reused
        // searchView would stack duplicate watchers.
        if (isViewReused) {
            binding?.let {
                it.searchView.addTextChangedListener(SearchTextWatcher(it, this))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The observer is registered only while an activity is attached, and it is tied to
            // viewLifecycleOwner, so each view creation gets its own observer.
            activity?.let { _: Activity ->
                viewModel().mediaItems.observe(viewLifecycleOwner, Observer(AudioListObserver(this@HiddenAudioFragment)))
            }
        }

        // Listeners are set on every view creation, including when the cached root is reused.
        binding?.let {
            ViewUtils.setSafeClickListener(it.EmptyMedia.btnAddMedia, AddMediaClickListener(this))
            ViewUtils.setSafeClickListener(it.floatingButton, FloatingButtonClickListener(this))
            ViewUtils.setClickListener(it.backBtn, BackClickListener(this))
            ViewUtils.addBackPressCallback(this, BackPressCallback(this))
            ViewUtils.setSafeClickListener(it.checkAllBtn, CheckAllClickListener(it, this))
            it.checkboxAll.setOnCheckedChangeListener(CheckedChangeListener(it, 1))
            ViewUtils.setSafeClickListener(it.menu.btnShare, ShareClickListener(this))
            ViewUtils.setSafeClickListener(it.menu.btnHideUnhide, HideUnhideClickListener(this))
            ViewUtils.setSafeClickListener(it.menu.btnDelete, DeleteClickListener(this))
            ViewUtils.setSafeClickListener(it.searchBtn, SearchClickListener(it))
            ViewUtils.setSafeClickListener(it.searchCloseBtn, SearchCloseClickListener(it, this))
            it.searchView.onFocusChangeListener = SearchFocusListener(this)
        }
    }
}
