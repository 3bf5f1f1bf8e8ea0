/*
 * Shows the vault's trash as a list of MediaDetail entries, with a selection mode, a search bar
 * and an empty-state view. Each list emitted by the repository's getTrashData LiveData is copied
 * into trashItems. loadTrashData then copies trashItems into filteredItems and shows or hides the
 * empty layout to match. Selection state lives in two places, trashAdapter.selectedItems and each
 * item's isSelected flag, so the code that changes it updates both and calls notifyDataSetChanged.
 * Back presses close selection mode first, then search, and only then leave the screen.
 */
package com.example.applocker.ui.vault.trash

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import databinding.FragmentTrashBinding
import kotlinx.coroutines.launch
import prefs.TinyDB
import timber.log.Timber
import trash.BindingHelper
import trash.SearchTextWatcher
import trash.UnhideCallbackImpl
import utils.LifecycleUtils
import utils.ViewUtils

class TrashFragment : BaseFragment() {
    lateinit var tinyDb: TinyDB
    lateinit var trashAdapter: BindingHelper

    /**
     * Set in onCreateView and always read through safe calls, so a callback that runs without a
     * view does nothing.
     */
    var binding: FragmentTrashBinding? = null
    var position: Int = 0

    /**
     * Dismissed in onDestroyView, so an open dialog does not stay up after the view is gone.
     */
    var dialog: Dialog? = null

    // Track current search query
    var searchQuery: String = ""

    // Keep full list and filtered list
    var trashItems = ArrayList<MediaDetail>()
    /**
     * loadTrashData refills this as a full copy of trashItems; nothing shown here narrows it by
     * searchQuery.
     */
    var filteredItems = ArrayList<MediaDetail>()

    /**
     * The checks run in a fixed order: a visible selected toolbar wins over an open search, and
     * navigation happens only when neither is showing.
     */
    fun handleBackPress() {
        when {
            binding?.selectedToolbar?.visibility == View.VISIBLE -> exitSelectionMode()
            binding?.searchContainer?.visibility == View.VISIBLE -> closeSearchMode()
            else -> {
                val navController = findNavController()
                // Popping only while the trash screen is current stops a repeated back event from
                // popping whatever destination came next.
                if (navController.currentDestination?.id == R.id.trashFragment) {
                    navController.popBackStack()
                }
            }
        }
    }

    private fun closeSearchMode() {
        binding?.let {
            it.searchView.setText("")
            ViewUtils.hideView(it.searchContainer)
            ViewUtils.showView(it.ivSearch)
        }
    }

    fun exitSelectionMode() {
        trashAdapter.selectedItems.clear()
        // The list is cleared before the callback runs, so the callback receives an empty
        // selection.
        trashAdapter.showUnHiddenInterface.onUnhide(trashAdapter.selectedItems)
        trashAdapter.items.forEach {
            it.isSelected = false
        }
        trashAdapter.notifyDataSetChanged()
        binding?.selectedToolbar?.let { ViewUtils.hideView(it) }
        binding?.unselectedToolbar?.let { ViewUtils.showView(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Enabled from the start and tied to the view lifecycle, so every back press goes to
        // handleBackPress while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })
        return FragmentTrashBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        binding?.searchView?.let { searchView ->
            LifecycleUtils.hideKeyboard(searchView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root's top and bottom by the values vault() exposes, leaving the sides at zero.
        binding?.root?.setPadding(0, vault().top, 0, vault().bottom)
        ViewUtils.logEvent(
            "Protected_vault_trash_scrn_shown_99", "Protected_vault_trash_scrn_shown_99"
        )

        tinyDb = vault().storage.tinyDb

        // Shows the empty state before any data arrives; loadTrashData hides it once a non-empty
        // list comes in.
        showEmptyState(getString(R.string.text_no_trash_found))
        // The adapter must exist before the observer and click listeners below, because they read
        // its items and selectedItems.
        trashAdapter = BindingHelper()
        binding?.rvTrash?.adapter = trashAdapter

        binding?.apply {
            Timber.d("AppScreenSettings getTrashData: called")// Observe the trash items list
            trashModel().storage.repository.getTrashData(true)
                .observe(viewLifecycleOwner) { list ->
                    // Safeguard: binding may be null after fragment destruction
                    if (!isAdded || this@TrashFragment.binding == null) return@observe
                    trashItems.clear()
                    trashItems.addAll(list)
                    loadTrashData()
                }
        }

        binding?.apply {
            // Select All / Deselect All Button
            checkAllBtn.setOnClickListener {
                // The checkbox state decides the direction. For example, with 3 items and none
                // selected, the else branch marks all 3 and the label reads the count "3".
                if (checkboxAll.isChecked) {
                    checkboxAll.isChecked = false
                    trashAdapter.selectedItems.clear()
                    trashAdapter.items.forEach { it.isSelected = false }
                    trashAdapter.notifyDataSetChanged()
                    checkboxAll.text = getString(R.string.text_select_all)
                    checkboxAll.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                    tvSelection.text = getString(R.string.text_select_items)
                } else {
                    checkboxAll.isChecked = true
                    trashAdapter.items.forEach { item ->
                        item.isSelected = true
                        // The contains check stops duplicates. If 1 of 3 items is already
                        // selected, only the other 2 are added, so the size ends at 3.
                        if (!trashAdapter.selectedItems.contains(item)) {
                            trashAdapter.selectedItems.add(item)
                        }
                    }
                    trashAdapter.notifyDataSetChanged()
                    checkboxAll.text = getString(R.string.text_deselect_all)
                    checkboxAll.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                    tvSelection.text = getString(
                        R.string.temp_text_items_selected, trashAdapter.selectedItems.size.toString()
                    )
                }
                // Runs after either branch, so the callback receives the selection that is now
                // current, empty or full.
                trashAdapter.showUnHiddenInterface.onUnhide(trashAdapter.selectedItems)
            }
            ViewUtils.setClickListener(searchCloseBtn) {
                searchView.text?.clear()
                ViewUtils.hideView(searchContainer)
                ViewUtils.showView(ivSearch)
            }
            ViewUtils.setClickListener(ivCancel) {
                exitSelectionMode()
            }
            ViewUtils.setClickListener(backBtn) {
                handleBackPress()
            }
            // Selection callback from the adapter
            trashAdapter.showUnHiddenInterface = UnhideCallbackImpl(this@TrashFragment, this)

            ViewUtils.setClickListener(ivSearch) {
                ViewUtils.showView(searchContainer)
                ViewUtils.hideView(ivSearch)
            }

            // Add text change listener
            searchView.addTextChangedListener(SearchTextWatcher(this@TrashFragment, this))
        }
        // The launched block runs after the synchronous setup. If the observer has not filled
        // trashItems by then, the empty state is shown again.
        lifecycleScope.launch {
            if (trashItems.isEmpty()) {
                showEmptyState(getString(R.string.text_no_trash_found))
            }
        }
    }


    /**
     * Unlike exitSelectionMode, this leaves the toolbars as they are and hides the search
     * container without clearing its text.
     */
    fun clearSelection() {
        trashAdapter.selectedItems.clear()
        trashAdapter.showUnHiddenInterface.onUnhide(trashAdapter.selectedItems)
        trashAdapter.items.forEach {
            it.isSelected = false
        }
        trashAdapter.notifyDataSetChanged()
        binding?.searchContainer?.let { ViewUtils.hideView(it) }

    }


    fun showEmptyState(message: String) {
        binding?.let { binding ->
            // Set the Lottie animation
            val anim = binding.emptyMedia.anim
            ViewUtils.playLottie(anim, tinyDb)

            // Hide the icon and show text or other views as needed
            ViewUtils.showView(binding.emptyMedia.emptyLayout)
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.emptyMedia.emptyIcon.visibility = View.INVISIBLE
            binding.emptyMedia.text.text = message
        }
    }

    fun loadTrashData() {
        // The rebuild runs on the lifecycle scope, so it stops if the fragment's lifecycle is
        // destroyed before it runs.
        lifecycleScope.launch {
            // Rebuild the visible list from the full trash list
            filteredItems.clear()
            filteredItems.addAll(trashItems)
            binding?.emptyMedia?.emptyLayout?.let {
                if (filteredItems.isEmpty()) ViewUtils.showView(it) else ViewUtils.hideView(it)
            }
        }
    }
}
