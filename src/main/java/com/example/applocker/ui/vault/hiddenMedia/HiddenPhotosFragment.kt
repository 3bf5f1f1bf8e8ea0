/*
 * Shows the hidden photos in a list that has a multi-select mode, and keeps one inflated layout
 * that is reused each time the view is recreated. Each time the view is created, onViewCreated
 * sets the view model's media type to "Image" and schedules a refresh, but only for a freshly
 * inflated layout or a pending refresh request; otherwise it just redraws the list if the data
 * changed. Every button goes to a listener object that receives this fragment and calls back into
 * its public members. updateSelectionCount counts the selected items, then passes the result to
 * toggleSelection to update the menu and check-all box, stores it in selectedCount and shows it in
 * the toolbar title. exitSelectionMode reverses that state.
 */
package com.example.applocker.ui.vault.hiddenMedia

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlinx.coroutines.launch
import storage.TinyDB
import databinding.FragmentPhotosBinding
import logging.AppLogger
import adapters.MediaAdapter
import base.BaseFragment
import callbacks.AddMediaClickListener
import callbacks.BackButtonClickListener
import callbacks.CheckAllCheckedListener
import callbacks.CheckAllClickListener
import callbacks.DeleteClickListener
import callbacks.FloatingButtonClickListener
import callbacks.HideUnhideClickListener
import callbacks.LoadMediaCoroutine
import callbacks.ObserveMediaCoroutine
import callbacks.ShareClickListener
import callbacks.ToolbarClickListener
import tasks.RefreshRunnable
import utils.hide
import utils.logEvent
import utils.setOnBackClick
import utils.setOnClick
import utils.setOnToolbarClick
import utils.show

class HiddenPhotosFragment : BaseFragment() {
    private var binding: FragmentPhotosBinding? = null

    private var adapter: MediaAdapter? = null

    private var isInitialized = false
    private var rootLayout: ConstraintLayout? = null
    /**
     * True only for the onCreateView call that actually inflated the layout; onViewCreated reads
     * it to decide whether to reload media.
     */
    private var isNewView = false
    lateinit var viewState: TinyDB
    /**
     * Text form of the last count computed by updateSelectionCount, starting at "0".
     */
    internal var selectedCount = "0"


    fun scheduleRefresh() {
        try {
            // Posting to the view's queue runs the refresh after the current UI work; when there
            // is no view yet or any more, nothing is posted.
            view?.post(RefreshRunnable(this, 7))
        } catch (e: Exception) {
            AppLogger.tree.debug("Exception :${e.message}")
        }
    }


    /**
     * When enable is true, the menu is shown and the floating button hidden. A count of zero then
     * hides the menu and unchecks check-all whatever enable is. Otherwise check-all is checked
     * only when every item is selected, so 3 of 3 checks it and 2 of 3 unchecks it. Nothing
     * changes when the adapter or its items are null.
     */
    fun toggleSelection(enable: Boolean) {
        AppLogger.tree.debug("SelectionTest-> toggleSelection 1")

        val itemsOld = adapter?.items  // Returns List<MediaDetail>?

        itemsOld?.let {
            AppLogger.tree.debug("SelectionTest-> toggleSelection 2")

            var count = 0
            for (element in it) {
                if (element.isSelected) {
                    ++count
                    if (count < 0) {
                        throw ArithmeticException("Count overflow in collection")
                    }
                }
            }

            AppLogger.tree.debug("SelectionTest-> toggleSelection 3 Count:" + count)


            if (enable) {
                AppLogger.tree.info("AppRemote: Enable MultiSelection $enable")
                binding?.menu?.menuLayout?.show()
                binding?.floatingButton?.hide()
            }
            AppLogger.tree.debug("SelectionTest-> disableSelection 4 Count:" + count)


            binding?.let { binding ->
                if (count == 0) {
                    binding.menu.menuLayout?.hide()
                    binding.checkboxAll.isChecked = false
                } else {
                    binding.checkboxAll.isChecked = count == adapter?.items?.size
                }
            }
        }
    }

    /**
     * Returns early without an adapter. Counts over a copy of the items, skipping null entries.
     * For example, with 2 of 5 items selected it calls toggleSelection(true), sets selectedCount
     * to "2" and sets the title to "2 " followed by the selectedNumber string.
     */
    fun updateSelectionCount() {
        if (adapter == null) return
        val items = adapter?.items?.toList()
        val selectedItems = if (items.isNullOrEmpty()) {
            0
        } else {
            var count = 0
            for (element in items) {
                if (element?.isSelected == true) {
                    ++count
                    if (count < 0) {
                        throw ArithmeticException("Count overflow in collection")
                    }
                }
            }
            count
        }

        val selected = selectedItems
        toggleSelection(selectedItems != 0)
        selectedCount = selected.toString()
        binding?.toolbarTitle?.text = "$selected ${resources.getString(R.string.selectedNumber)}"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout is kept and reused when the view is recreated
        if (rootLayout == null) {
            // Inflated without a parent; the fragment returns this root and the framework attaches
            // it, so the same root can be handed back on later calls.
            val viewInflater = layoutInflater.inflate(R.layout.fragment_photos, null, false)
            binding = FragmentPhotosBinding.bind(viewInflater)
            rootLayout = binding?.root
            isNewView = true
        } else {
            isNewView = false
        }
        // Non-null here because the first call always takes the inflating branch and assigns the
        // bound root.
        return rootLayout!!
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.tree.debug("onViewCreated")

        // Reapplies the top and bottom insets from appState as padding every time the view is
        // created, including when the layout is reused.
        binding?.root?.setPadding(
            0,
            appState().topInset(),
            0,
            appState().bottomInset(),
        )

        logEvent(
            "Protected_vault_photos_scrn_shown_99",
            "Protected_vault_photos_scrn_shown_99"
        )

        // viewState is lateinit, so it must not be read before this assignment.
        viewState = appState().storage.tinyDb

        val res = resources
        binding?.let { binding ->
            binding.emptyMedia.btnAddMedia.text = res.getString(R.string.add_photo)
            binding.emptyMedia.tvNoMedia.text = res.getString(R.string.text_no_media_found)
        }


        // The pending-refresh flag is cleared first, so each request causes one reload. An adapter
        // left in selection mode has only its toolbar, floating button and menu reset to the
        // normal look here.
        if (isNewView || viewModel().refreshPending) {
            viewModel().refreshPending = false
            binding?.let { binding ->
                if (adapter != null) {
                    if (adapter?.isSelectionMode == true) {
                        binding.checkAllBtn.hide()
                        binding.toolbarTitle.text = getString(R.string.my_photos)
                        binding.floatingButton.show()
                        binding.menu.menuLayout.hide()
                    }

                }
            }
            viewModel().setMediaType("Image")
            scheduleRefresh()
            // Cleared after scheduling the refresh, so the data-changed block below does not also
            // run in the same pass.
            viewModel().isDataChanged = false
        }

        // Covers a reused layout with no reload: the list is redrawn and the selection count and
        // title are recomputed.
        if (viewModel().isDataChanged) {
            viewModel().isDataChanged = false
            adapter?.notifyDataSetChanged()
            updateSelectionCount()
        }

        // Tied to the view lifecycle, so the coroutine is cancelled when this view is destroyed
        // and started again on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveMediaCoroutine(this@HiddenPhotosFragment))

        binding?.let { binding ->
            with(binding) {
                setOnClick(
                    emptyMedia.btnAddMedia, AddMediaClickListener(this@HiddenPhotosFragment)
                )
                setOnClick(
                    floatingButton, FloatingButtonClickListener(
                        this@HiddenPhotosFragment
                    )
                )

                setOnBackClick(
                    backBtn, BackButtonClickListener(this@HiddenPhotosFragment)
                )

                setOnToolbarClick(
                    this@HiddenPhotosFragment,
                    ToolbarClickListener(this@HiddenPhotosFragment)
                )

                setOnClick(
                    checkAllBtn,
                    CheckAllClickListener(binding, this@HiddenPhotosFragment)
                )

                // The check-all checkbox listener receives only the binding, not the fragment.
                checkboxAll.setOnCheckedChangeListener(CheckAllCheckedListener(binding))

                setOnClick(
                    menu.btnShare, ShareClickListener(this@HiddenPhotosFragment)
                )

                setOnClick(
                    menu.btnHideUnhide, HideUnhideClickListener(this@HiddenPhotosFragment)
                )

                setOnClick(
                    menu.btnDelete, DeleteClickListener(this@HiddenPhotosFragment)
                )
            }
        }
    }


    companion object {
        const val DEFAULT_COUNT = 0

        @JvmStatic
        fun exitSelectionMode(fragment: HiddenPhotosFragment) {
            fragment.binding?.let { binding ->
                fragment.adapter?.apply {
                    setAllSelected(false)
                    isSelectionMode = false
                    notifyDataSetChanged()
                }
                binding.apply {
                    checkAllBtn.hide()
                    toolbarTitle.text = fragment.getString(R.string.my_photos)
                    fragment.binding?.floatingButton?.show()
                    fragment.binding?.menu?.menuLayout?.hide()
                }
            }
        }


        @JvmStatic
        fun HiddenPhotosFragment.loadMediaAsync() {
            lifecycleScope.launch(block = LoadMediaCoroutine(this@loadMediaAsync))
        }
    }


    /**
     * Observes activityLiveData with the view lifecycle owner and forwards each value to
     * ActivityReadyHandler; invoke must run while a view exists, because viewLifecycleOwner throws
     * when there is none.
     */
    private class ViewLifecycleObserver(private val fragment: HiddenPhotosFragment) :
        Function1<Activity, Unit> {
        override fun invoke(activity: Activity) {
            fragment.viewModel().activityLiveData
                .observe(fragment.viewLifecycleOwner) { handler.invoke(it) }
        }

        /**
         * Property initializers run at construction, so handler exists before invoke can be called
         * despite being declared below it.
         */
        private val handler = ActivityReadyHandler(fragment)
    }
}
