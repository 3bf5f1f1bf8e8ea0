/*
 * Shows the vault's hidden documents in a list and lets the user search, multi-select, preview,
 * open, share and delete them. The inflated root and its binding are cached across view
 * recreations, so the isFreshView flag gates the setup that must run only once. Document data
 * comes from the vault view model's documents LiveData. The first non-null list builds the
 * MediaAdapter, and later lists are pushed into it with updateRestore. Popup and menu actions hand
 * the real work to VaultActivity. Removals done through its callbacks go to removeItem, which
 * keeps the adapter's lists, the empty state and the shared media state in step.
 */
package com.example.applocker.ui.vault.hiddenMedia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MediaAdapter
import base.BaseFragment
import com.applocker.applock.apps.lock.fingerprint.locker.BuildConfig
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import com.example.applocker.ui.vault.PdfViewerActivity
import com.example.applocker.ui.vault.VaultActivity
import com.example.applocker.utils.FirebaseAnalyticsHelper
import com.example.applocker.utils.ShareHelper
import com.example.applocker.utils.showPopup
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.HiddenDocumentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import storage.TinyDB
import timber.log.Timber
import utils.gone
import utils.hide
import utils.hideKeyboard
import utils.logEvent
import utils.onBackPressed
import utils.onClick
import utils.onSingleClick
import utils.showKeyboard
import utils.visible
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fragment for the document section of the vault, working from the shared app and vault view
 * models exposed by BaseFragment.
 */
class HiddenDocumentFragment : BaseFragment() {
    /**
     * Set on the first onCreateView and kept for the fragment's lifetime, so every listener set up
     * below keeps pointing at the same views.
     */
    private var binding: HiddenDocumentBinding? = null
    /**
     * The cached root view. A non-null value here is what makes onCreateView reuse the old view
     * instead of inflating a new one.
     */
    private var rootLayout: ConstraintLayout? = null
    private var mediaList: MutableList<MediaDetail>? = null
    private var adapter: MediaAdapter? = null
    /**
     * True only for the onCreateView call that inflated the layout. It stops the search watcher
     * from being attached more than once.
     */
    private var isFreshView: Boolean = false
    private var isActionRunning = false
    /**
     * Set when a non-empty search is closed. The next empty-text callback then shows the keyboard
     * again and clears the flag.
     */
    private var searchCleared = false
    /**
     * Holds the trimmed, lowercased text last sent to the adapter's filter. While it is non-empty,
     * restoreAppUI and removeItem treat a search as active.
     */
    private var searchQuery: String = ""
    private var currentFilter: String = "0"
    /**
     * Only ever read by handleBack, which dismisses it if it is showing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Assigned in onViewCreated from the repository and passed to every MediaAdapter this class
     * creates. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sourceData: TinyDB
    /**
     * Inflates without a parent only when there is no cached root. A later call returns the same
     * view, so scroll position and adapter survive navigation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (rootLayout == null) {
            val rootView = layoutInflater.inflate(R.layout.fragment_hidden_document, null, false)
            binding = HiddenDocumentBinding.bind(rootView)
            rootLayout = rootView as ConstraintLayout
            isFreshView = true
        } else {
            isFreshView = false
        }

        return rootLayout as ViewGroup
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the screen leaves the foreground, so it does not stay
        // open over the next screen.
        binding?.searchView?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("systemBarsCheck: onViewCreated")
        Timber.d("systemBarsCheck : statusbarheight = ${appViewModel().statusBarHeight()} navBar Height = ${appViewModel().navigationBarHeight()}")
        // Pads the root by the system bar heights from the app view model, so content sits between
        // the status bar and the navigation bar.
        binding?.root?.setPadding(0, appViewModel().statusBarHeight(), 0, appViewModel().navigationBarHeight())
        logEvent("Protected_vault_document_scrn_shown_99", "Protected_vault_document_scrn_shown_99")

        mediaList = mutableListOf()
        sourceData = appViewModel().repository.tinyDb

        val resource = resources
        binding?.apply {
            EmptyMedia.btnAddMedia.text = resource.getString(R.string.add_document)
            EmptyMedia.tvNoDataMessage.text = resource.getString(R.string.text_no_document_found)
        }

        // Loads only when the layout is new or another screen has set reloadRequired. The flag is
        // cleared before loading, so one request causes one reload.
        if (isFreshView || vaultViewModel().reloadRequired) {
            vaultViewModel().reloadRequired = false
            vaultViewModel().loadMedia("Document")
            postRefresh()
        }

        // The watcher is added only on a fresh view. The cached searchView would otherwise collect
        // a duplicate watcher on each onViewCreated.
        binding?.takeIf { isFreshView }?.let { currentBinding ->
            currentBinding.searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s ?: return
                    // Leading spaces are dropped before comparing, so typing a space into an empty
                    // box does not start a search.
                    val rawQuery = s.trimStart().toString()
                    if (searchQuery == rawQuery) return
                    // Until the observer has built the adapter, typed text is ignored and
                    // searchQuery is left unchanged.
                    adapter ?: return
                    // The filter receives lowercase text. For example, typing "  Tax" stores and
                    // filters "tax".
                    searchQuery = rawQuery.lowercase()
                    adapter!!.let { adapter ->
                        currentBinding.apply {
                            // When the box is emptied, the list or the empty state is chosen from
                            // the adapter's current item count.
                            if (rawQuery.isEmpty()) {
                                rvDetail.visibility = when {
                                    adapter.itemCount == 0 -> {
                                        showEmptyState()
                                        View.GONE
                                    }

                                    else -> View.VISIBLE
                                }
                                if (searchCleared) searchView.showKeyboard()
                                searchCleared = false
                            }
                            if (rawQuery.isNotEmpty()) {
                                FirebaseAnalyticsHelper.MediaScreenShown("1", "DocSearchTapCount", "DocScrn").log()
                                // Filtering reports its result count through the callback. A count
                                // of 0 hides the list and shows the "no search found" empty state.
                                adapter.filter?.filter(searchQuery) { count ->
                                    rvDetail.visibility = when {
                                        count == 0 -> {
                                            showEmptyState()
                                            View.GONE
                                        }

                                        else -> View.VISIBLE
                                    }
                                }
                            } else {
                                // This filter call passes no listener, because visibility for the
                                // empty query was already set above.
                                adapter.filter?.filter(searchQuery, null)
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        binding?.apply {
            // The empty-state button and the floating button both open the activity's add dialog
            // for the "Document" type.
            EmptyMedia.btnAddMedia.onSingleClick {
                (requireActivity() as VaultActivity).showAddDialog("Document")
            }

            floatingButton.onSingleClick {
                (requireActivity() as VaultActivity).showAddDialog("Document")
            }
            // The toolbar back button and the system back press both go through handleBack, so
            // they follow the same priority order.
            backBtn.onClick { handleBack() }

            onBackPressed { handleBack() }

            checkAllBtn.onSingleClick {
                // Flips the checkbox first, so that handleDocCheckAllChecked reads the new state
                // when it selects or clears every item.
                checkboxAll.isChecked = !checkboxAll.isChecked
                handleDocCheckAllChecked()
            }

            checkboxAll.apply {
                // Keeps the check-all button's selected look in step with the checkbox, including
                // changes made in toggleSelection.
                setOnCheckedChangeListener { _, isChecked ->
                    checkAllBtn.isSelected = isChecked
                }
            }

            menu.apply {
                btnShare.onSingleClick {
                    // Each menu action does nothing while no item is selected, and only then hands
                    // off to the activity.
                    if (adapter!!.items.count { it.isSelected } <= 0) return@onSingleClick
                    (requireActivity() as VaultActivity).proceedShare("Document")
                    FirebaseAnalyticsHelper.ProLog.Protected_vault_document_scrn_share_clk_31.log()
                }

                btnHideUnhide.onSingleClick {
                    if (adapter!!.items.count { it.isSelected } <= 0) return@onSingleClick
                    (requireActivity() as VaultActivity).openDocument()
                    FirebaseAnalyticsHelper.ProLog.Protected_vault_document_scrn_open_clk_30.log()
                }

                btnDelete.onSingleClick {
                    if (adapter!!.items.count { it.isSelected } <= 0) return@onSingleClick
                    // The delete button is disabled before the delete is handed to the activity,
                    // so repeated taps are ignored.
                    binding?.menu?.btnDelete?.isEnabled = false
                    FirebaseAnalyticsHelper.ProLog.Protected_vault_document_scrn_del_clk_32.log()
                    (requireActivity() as VaultActivity).proceedDelete("Document")
                }
            }

            // Swaps the search button for the search field and brings up the keyboard.
            searchBtn.onSingleClick {
                searchView.showKeyboard()
                FirebaseAnalyticsHelper.MediaScreenShown("1", "DocSearchTapCount", "DocScrn").log()
                searchContainer.visible()
                searchBtn.gone()
            }

            searchCloseBtn.onSingleClick {
                // searchCleared is set only when a query was actually present.
                if (searchQuery.isNotEmpty()) {
                    searchCleared = true
                }
                searchQuery = ""
                searchView.setText("")
                searchView.hideKeyboard()
                searchContainer.gone()
                searchBtn.visible()
                floatingButton.visible()
            }

            // Losing focus in the search field counts as one finished search for analytics.
            searchView.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    FirebaseAnalyticsHelper.MediaScreenShown("1", "DocSearchCount", "DocScrn").log()
                }
            }
        }

        // Observation starts 500 ms after view creation on the view's lifecycle scope. If the view
        // is destroyed first, the coroutine is cancelled and nothing is observed.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            val observeData: (Activity) -> Unit = {
                vaultViewModel().documents.observe(viewLifecycleOwner) { detailList ->
                    val context = requireContext()
                    // The adapter and layout manager are created once, from the first non-null
                    // list. Later emissions, and a null list once an adapter exists, go to
                    // updateRestore, where null becomes an empty list.
                    if (adapter == null && detailList != null) {
                        adapter = MediaAdapter(sourceData, detailList, { onItemClick(it) }, { onMoreClick(it) }, { toggleSelection() })
                        binding?.rvDetail?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        binding?.rvDetail?.adapter = adapter
                        // A first list with no documents shows the empty state right away.
                        if (adapter != null && adapter!!.itemCount == 0) {
                            showEmptyState()
                        }
                    } else adapter?.updateRestore(detailList.orEmpty())
                }
            }
            observeData.invoke(requireActivity())
        }
    }

    /**
     * Shows the search-style empty state: list hidden, add button hidden, "no search found" text.
     * removeItem replaces the text and button when no search is active.
     */
    private fun showEmptyState() {
        binding?.apply {
            rvDetail?.hide()
            EmptyMedia?.let { emptyLayout ->
                emptyLayout.emptyMediaRoot?.visible()
                emptyLayout.btnAddMedia?.hide()
                emptyLayout.tvNoDataMessage?.text = getString(R.string.no_search_found)
            }
        }
    }

    private fun postRefresh() {
        try {
            // Runs after the view's pending layout work. If the view is null, nothing runs. It
            // marks the shared media state as loading before calling refreshState.
            view?.post {
                vaultViewModel().mediaState.isLoading = true
                refreshState()
            }

        } catch (e: Exception) {
            Timber.d("Exception :" + e.message)
        }
    }

    /**
     * Applies the checkbox state to every adapter item, redraws the whole list, then calls
     * toggleSelection so the menu and checkbox match the new count.
     */
    private fun handleDocCheckAllChecked() {
        lifecycleScope.launch {
            val logTree: Timber.Forest = Timber.Forest
            logTree.d("SelectionTest-> handleDocCheckAllChecked 1")

            val currentAdapter = adapter ?: return@launch
            binding?.apply {
                currentAdapter.selectAll(AtomicBoolean(checkboxAll.isChecked))
                currentAdapter.notifyDataSetChanged()
            }
            toggleSelection()
        }
    }

    /**
     * Leaves selection mode: clears every selection, turns the mode off, resets the title, hides
     * the action menu and shows the floating button again. The search field stays open if a query
     * is still set.
     */
    private fun restoreAppUI() {
        binding?.apply {
            adapter?.setAllSelected(false)
            adapter?.isSelectionMode = false
            adapter?.notifyDataSetChanged()
            checkAllBtn.gone()
            toolbarTitle.text = getString(R.string.my_document)
            binding?.floatingButton?.visible()
            binding?.menu?.menuLayout?.gone()
            if (searchQuery.isEmpty()) {
                searchBtn.visible()
            } else {
                searchBtn.gone()
                searchContainer.visible()
            }
        }
    }

    /**
     * Back handling in priority order. It first dismisses any open bottom sheet and hides the
     * keyboard. Then it exits selection mode if active, otherwise closes an open search. Only when
     * neither applies does it pop the navigation stack.
     */
    private fun handleBack() {
        binding?.apply {
            bottomSheetDialog?.let {
                if (it.isShowing) it.dismiss()
            }
            searchView.hideKeyboard()

            when {
                adapter?.isSelectionMode == true -> {
                    restoreAppUI()
                }
                searchContainer.visibility == View.VISIBLE -> {
                    searchContainer.gone()
                    searchCleared = true
                    searchQuery = ""
                    searchView.setText("")
                    searchBtn.visible()
                    floatingButton.visible()
                }
                else -> {
                    val navControllers = findNavController()
                    // Pops only while documentFragment is the current destination, so a late back
                    // event cannot pop a different screen.
                    if (navControllers.currentDestination?.id == R.id.documentFragment) navControllers.popBackStack()
                }
            }
        }
    }

    /**
     * Counts the selected items and returns early when there is no adapter. With disable true, the
     * default and the only value passed here, it shows the action menu and hides the floating
     * button.
     */
    private fun toggleSelection(disable: Boolean = true) {
        val logTree: Timber.Forest = Timber.Forest
        logTree.d("SelectionTest-> toggleSelection 1")

        binding?.apply {
            val count = adapter?.items?.let {
                logTree.d( "SelectionTest-> toggleSelection 2")
                it.count { list -> list.isSelected }.apply {
                    logTree.d("SelectionTest-> toggleSelection 3 Count:$this")
                }
            } ?: return

            if (disable) {
                logTree.i( "AppRemote: Enable MultiSelection $disable")
                menu.menuLayout.visible()
                binding?.floatingButton?.gone()
            }
            logTree.d("SelectionTest-> disableSelection 4 Count:$count")

            binding?.apply {
                if (count != 0) {
                    // The checkbox is ticked only when every item is selected. For example, 3 of 3
                    // selected ticks it, and 2 of 3 leaves it unticked.
                    checkboxAll.isChecked = (count == adapter?.items?.size)
                } else {
                    // With nothing selected, the action menu is hidden and the checkbox is
                    // cleared.
                    menu.menuLayout.gone()
                    checkboxAll.isChecked = false
                }
            }
        }
    }

    /**
     * Shows the per-item popup, whose share, open and delete actions act on this single document.
     */
    private fun onMoreClick(data: MediaDetail) {
        val context = requireContext()
        showPopup(localContext = context) {
            shareDoc {
                Log.e("TAG", "onMoreClick: SHARE")
                val listOfUri: MutableList<String> = mutableListOf(data.path)
                (activity as? VaultActivity)?.initiateShare(listOfUri)?.apply {
                    handleBack()
                }
                FirebaseAnalyticsHelper.ProLog.Protected_vault_image_scrn_share_clk_28.log()
            }

            openDoc {
                Log.e("TAG", "onMoreClick: OPEN")
                (activity as? VaultActivity)?.restoreFile(data) {
                    removeItem(0, data)
                }
                FirebaseAnalyticsHelper.ProLog.Protected_vault_image_scrn_open_clk_28.log()
            }

            deleteDoc {
                Log.e("TAG", "onMoreClick: delete")
                (activity as? VaultActivity)?.deleteFile(data, "MediaScreens", cancelBlock = {
                    it?.gone()
                }, deleteBlock = {
                    removeItem(0, data)
                })
            }
        }
    }

    /**
     * Removes the document from both the shown items and allItems, so clearing a search cannot
     * bring it back. The given position is used only for the removal animation.
     */
    private fun removeItem(position: Int, detail: MediaDetail) {
        adapter?.items?.remove(detail)
        adapter?.allItems?.remove(detail)
        adapter?.notifyItemRemoved(position)
        if (adapter?.itemCount == 0) {
            showEmptyState()
            // With no search active, an empty list means the vault has no documents. The add
            // button and the no-document message then replace the search-style empty state.
            if (searchQuery.isEmpty()) {
                binding?.EmptyMedia?.btnAddMedia?.visible()
                binding?.EmptyMedia?.tvNoDataMessage?.text = getString(R.string.text_no_document_found)
            }
        }
        // Clears the loading flag that postRefresh set, then calls refreshState.
        vaultViewModel().mediaState.isLoading = false
        refreshState()
    }

    /**
     * This click handler is only handed to MediaAdapter, so an adapter exists when it runs.
     * Outside selection mode it opens the document popup; in selection mode it recomputes the menu
     * state.
     */
    private fun onItemClick(data: MediaDetail) {
        val logTree: Timber.Forest = Timber.Forest
        logTree.d("SelectionTest-> toggleSelection 2")
        if (!adapter!!.isSelectionMode) {
            logTree.d("SelectionTest-> toggleSelection 3")

            val context = requireContext()
            showPopup(context) {
                // Calls restoreFile on the activity, then opens PdfViewerActivity with the
                // document's path, its MediaDetail and fromHidden set to true.
                previewDoc {
                    (requireActivity() as VaultActivity).restoreFile(data)
                    "application/pdf".apply {
                        val pdfViewerActivity = Intent(context, PdfViewerActivity::class.java).apply {
                            putExtra("path", data.path)
                            putExtra("data", data)
                            putExtra("mimeType", this)
                            putExtra("fromHidden", true)
                        }
                        context.startActivity(pdfViewerActivity)
                    }
                    FirebaseAnalyticsHelper.ProLog.Protected_vault_document_scrn_preview_clk_29.log()
                }

                openDoc {
                    (activity as? VaultActivity)?.restoreFile(data) {
                        removeItem(0, data)
                    }
                    FirebaseAnalyticsHelper.ProLog.Protected_vault_document_scrn_open_clk_30.log()
                }

                shareDoc {
                    // BuildConfig.VERSION_CODE is a build-time constant, so each build always
                    // takes the same share path.
                    if (BuildConfig.VERSION_CODE >= 85) ShareHelper.shareDocument(
                        context as VaultActivity, shareDocumentPaths = listOf(data.path), null
                    )
                    else (activity as? VaultActivity)?.initiateShare(listOf(data.path))?.apply {
                        handleBack()
                    }
                    FirebaseAnalyticsHelper.ProLog.Protected_vault_document_scrn_share_clk_31.log()
                }

                deleteDoc {
                    (activity as? VaultActivity)?.deleteFile(data, "MediaScreens", cancelBlock = {
                        it?.gone()
                    }, deleteBlock = {
                        removeItem(0, data)
                    })
                    // Logged after the delete request is handed to the activity, whether or not
                    // the user then confirms it.
                    FirebaseAnalyticsHelper.ProLog.Protected_vault_document_scrn_del_clk_32.log()
                }
            }
        } else {
            logTree.d("SelectionTest-> toggleSelection 4")
            toggleSelection()
        }
    }

}
