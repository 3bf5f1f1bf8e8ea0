/*
 * Shows the vault's hidden videos and keeps the fragment's inflated layout so it can be handed
 * back when the view is created again. onCreateView inflates the layout only once. onViewCreated
 * then applies the system bar insets and sets the empty-state labels. It reloads videos through
 * the vault view model on a fresh inflation or when the model asks for it, switches between the
 * list and the empty state as the video live data changes, and wires every button to its click
 * handler. toggleSelection and resetSelectionUi keep the selection menu and check-all box in step
 * with the adapter.
 */
package com.example.applocker.ui.vault.hiddenMedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.applocker.applock.apps.lock.fingerprint.locker.R

import databinding.VideosBinding

import actions.AddMediaClick
import actions.BackClick
import actions.CheckAllClick
import actions.DeleteClick
import actions.FloatingButtonClick
import actions.HideUnhideClick
import actions.LongPressListener
import actions.ShareClick
import adapters.MediaAdapter
import base.BaseFragment
import listeners.CheckedChangeListener
import logging.AppLogger
import storage.TinyDB
import utils.gone
import utils.handleBackPress
import utils.logEvent
import utils.setClickListener
import utils.setSafeClickListener
import utils.visible

import kotlinx.coroutines.launch

class HiddenVideosFragment : BaseFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    var binding: VideosBinding? = null
    var adapter: MediaAdapter? = null
    var selectedId: String? = "0"
    var multiSelectEnabled: Boolean = false

    var rootLayout: ConstraintLayout? = null
    lateinit var settingsState: TinyDB

    /**
     * Set true only when onCreateView inflated a new layout in that same call, and read by
     * onViewCreated to decide whether to reload.
     */
    var isFirstCreate = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated once per fragment instance, so later view creations return the
        // same root and its binding, and the existing list state carries over.
        if (rootLayout == null) {
            binding = VideosBinding.inflate(layoutInflater)
            rootLayout = binding!!.rootConstraint
            isFirstCreate = true
        } else {
            isFirstCreate = false
        }
        return rootLayout!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("onViewCreated")
        // Pads the root by the status bar height at the top and the navigation bar height at the
        // bottom.
        binding?.rootConstraint?.setPadding(0, hostActivity.statusBarHeight(), 0, hostActivity.navigationBarHeight())
        logEvent("Protected_vault_video_scrn_shown_99", "Protected_vault_video_scrn_shown_99")
        settingsState = hostActivity.settingManager.tinyDB

        binding?.let { binding ->
            binding.EmptyMedia.btnAddMedia.text = resources.getString(R.string.add_video)
            binding.EmptyMedia.tvNoMediaFound.text = resources.getString(R.string.text_no_video_found)
        }

        // The flag is cleared before loading so that one request leads to a single reload.
        if (isFirstCreate || this.vaultViewModel.shouldReloadMedia) {
            this.vaultViewModel.shouldReloadMedia = false
            this.vaultViewModel.setMediaType("Video")
            // The load is posted to the view's queue rather than started right away.
            postLayoutRefresh()



            binding?.let { binding ->

                if (adapter != null && adapter!!.isMultiSelectMode) {
                    binding.checkAllBtn.gone()
                    binding.toolbarTitle.text = getString(R.string.my_videos)
                    binding.floatingButton.visible()
                    binding.menu.menuLayout.gone()
                }
            }
        }
        // Observe video records:-
        viewLifecycleOwner.lifecycleScope.launch {
            activity?.let {
                // The observer is bound to viewLifecycleOwner, so it goes away with the view. A
                // null or empty list shows the empty state and hides the list and floating button,
                // and the adapter keeps whatever items it had before.
                vaultViewModel.videoMediaListLiveData.observe(viewLifecycleOwner) { it1 ->
                    if (!it1.isNullOrEmpty()) {
                        binding?.EmptyMedia?.root?.visibility = View.GONE
                        binding?.floatingButton?.visibility = View.VISIBLE
                        binding?.rvDetail?.visibility = View.VISIBLE
                        adapter?.setItems(it1)
                    } else {
                        binding?.EmptyMedia?.root?.visibility = View.VISIBLE
                        binding?.floatingButton?.visibility = View.GONE
                        binding?.rvDetail?.visibility = View.GONE
                    }
                }
            }
        }


        // call Click Listeners:-
        binding?.let { binding ->
            binding.EmptyMedia.btnAddMedia.setSafeClickListener(
                AddMediaClick(this)
            )
            binding.floatingButton.setSafeClickListener(
                FloatingButtonClick(this)
            )
            binding.backBtn.setClickListener(BackClick(this))
            // The system back press is routed to LongPressListener with this fragment.
            handleBackPress(LongPressListener(this))
            binding.checkAllBtn.setSafeClickListener(CheckAllClick(binding, this))
            binding.checkboxAll.setOnCheckedChangeListener(
                CheckedChangeListener(binding
                )
            )
            binding.menu.btnShare.setSafeClickListener(ShareClick(this))
            binding.menu.btnHideUnhide.setSafeClickListener(
                HideUnhideClick(this)
            )
            binding.menu.btnDelete.setSafeClickListener(DeleteClick(this))
        }
    }

    /**
     * If the fragment has no view, the safe call skips the post and nothing is loaded; any
     * exception thrown while posting is only logged.
     */
    fun postLayoutRefresh() {
        try {
            view?.post {
                refreshMedia()
            }
        } catch (e: Exception) {
            AppLogger.d("Exception :$e")
        }
    }

    fun refreshMedia() {
        // This runs in the fragment's lifecycleScope, not the view's, so the load can outlive the
        // current view.
        lifecycleScope.launch {
            vaultViewModel.loadVideos()
        }
    }


    /**
     * Passing true shows the selection menu and hides the floating button. The check-all box then
     * follows the adapter's selection count: 3 of 5 selected leaves it unchecked, 5 of 5 checks
     * it, and 0 unchecks it and hides the menu.
     */
    fun toggleSelection(value: Boolean) {
        AppLogger.d("SelectionTest-> toggleSelection 1")
        val binding = this.binding
        val mediaList = adapter?.mediaList
        if (binding != null && mediaList != null) {
            AppLogger.d("SelectionTest-> toggleSelection 2")
            val selectedCount = mediaList.count { it.isSelected }
            AppLogger.d("SelectionTest-> toggleSelection 3 Count:$selectedCount")

            if (value) {
                AppLogger.logMessage("AppRemote: Enable MultiSelection $value")
                binding.menu.menuLayout.visible()
                this.binding?.floatingButton?.gone()
            }

            AppLogger.d("SelectionTest-> disableSelection 4 Count:$selectedCount")

            this.binding?.let { currentBinding ->
                if (selectedCount != 0) {
                    currentBinding.checkboxAll.isChecked = selectedCount == adapter?.mediaList?.size
                } else {
                    currentBinding.menu.menuLayout.gone()
                    currentBinding.checkboxAll.isChecked = false
                }
            }
        }
    }

    /**
     * Clears every selection and leaves multi-select mode. notifyDataSetChanged redraws every row
     * so that no row keeps showing a checked state.
     */
    fun resetSelectionUi() {

        binding?.let { binding ->
            adapter?.selectAll(false)
            adapter?.isMultiSelectMode = false
            adapter?.notifyDataSetChanged()
            binding.checkAllBtn.gone()
            binding.toolbarTitle.text = getString(R.string.my_videos)
            this.binding?.floatingButton?.visible()
            this.binding?.menu?.menuLayout?.gone()
        }
    }
}
