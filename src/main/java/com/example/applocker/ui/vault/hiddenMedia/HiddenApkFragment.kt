/*
 * Shows the vault's hidden APK list, with search, multi-select and a bottom action menu.
 * onCreateView builds the layout and its binding once and returns the same root on later calls,
 * and inflated tells onViewCreated whether this call did the build. onViewCreated sets the APK
 * empty-state texts, sets the media type to "Apk", schedules a load through postUpdate and
 * loadMedia, and attaches click, focus and back handlers that receive this fragment or its
 * binding. The static helpers handleBack, toggleSelection and removeItem change shared state:
 * binding, adapter, bottomSheet, searchQuery and view model flags.
 */
package com.example.applocker.ui.vault.hiddenMedia

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.applocker.applock.apps.lock.fingerprint.locker.R

import databinding.EmptyMediaBinding
import databinding.FragmentHiddenApkBinding
import databinding.MenuBinding

import com.example.applocker.data.entities.MediaDetail
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.launch

import prefs.TinyDB
import adapters.MediaAdapter
import base.BaseFragment
import hiddenapk.AddApkClickAction
import hiddenapk.BackButtonClickAction
import hiddenapk.BackPressedAction
import hiddenapk.CheckAllChangeListener
import hiddenapk.CheckAllClickAction
import hiddenapk.DeleteClickAction
import hiddenapk.FloatingButtonClickAction
import hiddenapk.HideUnhideClickAction
import hiddenapk.LoadMediaJob
import hiddenapk.ObserveDataJob
import hiddenapk.SearchClickAction
import hiddenapk.SearchCloseClickAction
import hiddenapk.SearchFocusListener
import hiddenapk.SearchTextWatcher
import hiddenapk.ShareClickAction
import logging.AppLogger
import utils.LifecycleUtils
import utils.ViewUtils
import views.ViewLookup

class HiddenApkFragment : BaseFragment() {
    /**
     * Null until the first onCreateView, then kept with rootLayout across view recreations, so
     * every helper reaches the same view objects.
     */
    var binding: FragmentHiddenApkBinding? = null
    /**
     * Not assigned in this code; handleBack treats null as not in selection mode, toggleSelection
     * does nothing, and removeItem skips the list changes.
     */
    var adapter: MediaAdapter? = null
    /**
     * Cached root: once set, onCreateView skips inflation and returns this same tree.
     */
    var rootLayout: ConstraintLayout? = null
    /**
     * True only for the onCreateView call that inflated; onViewCreated reads it to add the search
     * text watcher once and to force a load.
     */
    var inflated = false
    var sortOrder = "0"
    /**
     * Assigned in onViewCreated from the repository; reading it before that throws, since it is
     * lateinit.
     */
    lateinit var settings: TinyDB
    /**
     * Also lateinit and set in onViewCreated, so it must not be read before the first view
     * creation.
     */
    lateinit var mediaList: List<MediaDetail>
    /**
     * Current search text; empty means no search, which decides what handleBack restores and which
     * empty message removeItem leaves.
     */
    var searchQuery = ""
    var isPendingRefresh = false
    /**
     * Checked first in handleBack: a showing sheet is dismissed before any other back handling.
     */
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Set to true by handleBack when it closes the search box.
     */
    var searchCleared = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a later call the old tree is returned as is, so the binding and the listeners already
        // on its views stay valid.
        if (rootLayout == null) {
            // Inflated with no parent and not attached; the fragment framework attaches the
            // returned view.
            val root = layoutInflater.inflate(R.layout.fragment_hidden_apk, null, false)
            // Each required view is looked up by ID, and a missing one stops creation with the
            // resource name in the message, so no binding field ever holds null.
            val EmptyMedia = ViewLookup.findChildView(R.id.EmptyMedia, root)
            if (EmptyMedia == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.EmptyMedia)))
            }
            // The empty-state and menu includes get their own bindings, so their children are
            // reached as emptyMedia.* and menu.*.
            val emptyMediaBinding = EmptyMediaBinding.bind(EmptyMedia)
            val bDivider = ViewLookup.findChildView(R.id.b_divider, root)
            if (bDivider == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.b_divider)))
            }
            val backBtn = ViewLookup.findChildView(R.id.back_btn, root) as ImageView?
            if (backBtn == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.back_btn)))
            }
            val checkAllBtn = ViewLookup.findChildView(R.id.checkAllBtn, root) as LinearLayout?
            if (checkAllBtn == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.checkAllBtn)))
            }
            val checkboxAll = ViewLookup.findChildView(R.id.checkbox_all, root) as AppCompatRadioButton?
            if (checkboxAll == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.checkbox_all)))
            }
            val floatingButton = ViewLookup.findChildView(R.id.floatingButton, root) as ImageView?
            if (floatingButton == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.floatingButton)))
            }
            val menu = ViewLookup.findChildView(R.id.menu, root)
            if (menu == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.menu)))
            }
            val menuBinding = MenuBinding.bind(menu)
            // Unchecked cast: the layout root must be a ConstraintLayout, because it is stored
            // both as rootLayout and as the binding root.
            val root2 = root as ConstraintLayout
            val rvDetail = ViewLookup.findChildView(R.id.rvDetail, root) as RecyclerView?

            if (rvDetail == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rvDetail)))
            }
            val searchBtn = ViewLookup.findChildView(R.id.searchBtn, root) as ImageView?

            if (searchBtn == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.searchBtn)))
            }
            // This ID comes from another package's R class, so the layout's close button must
            // carry that same ID for the lookup to succeed.
            val searchCloseBtn = ViewLookup.findChildView(com.google.ads.mediation.pangle.R.id.search_close_btn, root) as ImageView?
            if (searchCloseBtn == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(com.google.ads.mediation.pangle.R.id.search_close_btn)))
            }

            val searchContainer = ViewLookup.findChildView(R.id.search_container, root) as RelativeLayout?
            if (searchContainer == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.search_container)))
            }
            val searchView = ViewLookup.findChildView(R.id.searchView, root) as EditText?
            if (searchView == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.searchView)))
            }
            val toolbarLayout = ViewLookup.findChildView(R.id.toolbarLayout, root) as ConstraintLayout?
            if (toolbarLayout == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbarLayout)))
            }
            val toolbarTitle = ViewLookup.findChildView(R.id.toolbarTitle, root) as TextView?
            if (toolbarTitle == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbarTitle)))
            }
            val tvAll = ViewLookup.findChildView(R.id.tvAll, root) as TextView?
            if (tvAll == null) {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvAll)))
            }

            //binding variable
            this.binding = FragmentHiddenApkBinding(
                root2,
                emptyMediaBinding,
                bDivider,
                backBtn,
                checkAllBtn,
                checkboxAll,
                floatingButton,
                menuBinding,
                rvDetail,
                searchBtn,
                searchCloseBtn,
                searchContainer,
                searchView,
                toolbarTitle,
                tvAll
            )


            rootLayout = root2
            inflated = true

        } else {
            // Reused view: false keeps onViewCreated from adding a second text watcher to the same
            // EditText, and from reloading unless needsRefresh is set.
            inflated = false
        }
        // Never null here: the first branch has just set it, and the second branch only runs when
        // it was already set.
        return this.rootLayout!!
    }

    /**
     * Hides the list and shows the empty layout without the add button and with the
     * no-search-result text; removeItem replaces that text when no search is active.
     */
    fun showEmptyState() {
        binding?.apply {
            ViewUtils.makeInvisible(binding!!.rvDetail)
            ViewUtils.show(binding!!.emptyMedia.emptyLayout)
            ViewUtils.makeInvisible(binding!!.emptyMedia.btnAddMedia)
            binding!!.emptyMedia.emptyText.text = getString(R.string.no_search_found)
        }
    }

    /**
     * Posting to the view's queue runs loadMedia after the current frame's work; if the view is
     * null, nothing is posted and no load happens.
     */
    fun postUpdate() {
        try {
            view?.post { loadMedia(this) }
        } catch (e: Exception) {
            // An exception while posting is only logged, so the screen stays open without a load.
            AppLogger.d("Exception :$e")
        }
    }
    override fun onPause() {
        super.onPause()
    }

    /**
     * Hides the keyboard when the fragment stops so it is not left open over the next screen.
     */
    override fun onStop() {
        super.onStop()

            binding?.apply {
                LifecycleUtils.hideKeyboard(searchView) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("onViewCreated")
        // Top and bottom padding come from the main view model's insets and are applied on every
        // view creation.
        binding?.apply { root.setPadding(0, mainViewModel().topInset(), 0, mainViewModel().bottomInset()) }
        ViewUtils.logEvent(
            "Protected_vault_apk_scrn_shown_99",
            "Protected_vault_apk_scrn_shown_99"
        )
        // Reset to an empty list on every view creation; data arrives later through the load and
        // observe jobs.
        mediaList = arrayListOf()
        settings = mainViewModel().repository.tinyDB
        val resources: Resources = getResources()
        binding?.apply {
            // Replaces the generic empty-state texts with APK ones; showEmptyState and removeItem
            // may change emptyText again later.
            emptyMedia.btnAddMedia.text = resources.getString(R.string.add_apk)
            emptyMedia.emptyText.text = resources.getString(R.string.text_no_apk_found)
        }
        // A load is scheduled on first inflation or when needsRefresh was set elsewhere; a reused
        // view with no refresh request keeps its current list.
        if (inflated || vaultViewModel().needsRefresh) {
            // Cleared before the load is posted, so one request gives exactly one reload.
            vaultViewModel().needsRefresh = false
            // Set before postUpdate, so the posted load already sees the APK media type.
            vaultViewModel().setMediaType("Apk")
            postUpdate()

        }
        binding?.apply {
            // Only on first inflation: the EditText is reused, and a second watcher would handle
            // each text change twice.
            if (inflated) {
                searchView.addTextChangedListener(SearchTextWatcher(this, this@HiddenApkFragment))
            }
        }
        binding?.apply {

            ViewUtils.setSafeClickListener(emptyMedia.btnAddMedia, AddApkClickAction(this@HiddenApkFragment))
            ViewUtils.setSafeClickListener(floatingButton, FloatingButtonClickAction(this@HiddenApkFragment))
            ViewUtils.setClickListener(backBtn, BackButtonClickAction(this@HiddenApkFragment))
            ViewUtils.setOnBackPressed(this@HiddenApkFragment, BackPressedAction(this@HiddenApkFragment))
            ViewUtils.setSafeClickListener(checkAllBtn, CheckAllClickAction(this, this@HiddenApkFragment))
            checkboxAll.setOnCheckedChangeListener(CheckAllChangeListener(this))
            ViewUtils.setSafeClickListener(menu.btnShare, ShareClickAction(this@HiddenApkFragment))
            ViewUtils.setSafeClickListener(menu.btnHideUnhide, HideUnhideClickAction(this@HiddenApkFragment))
            ViewUtils.setSafeClickListener(menu.btnDelete, DeleteClickAction(this@HiddenApkFragment))
            ViewUtils.setSafeClickListener(searchBtn, SearchClickAction(this))
            ViewUtils.setSafeClickListener(searchCloseBtn, SearchCloseClickAction(this,this@HiddenApkFragment))
            searchView.onFocusChangeListener = SearchFocusListener(this@HiddenApkFragment)
        }
        // Runs in the view lifecycle scope, so this observing job is cancelled when the view is
        // destroyed and launched again on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveDataJob(this@HiddenApkFragment, null))

    }
    companion object {

        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun loadMedia(hiddenVideoFragment: HiddenApkFragment) {
            // Uses the fragment's own lifecycle scope, not the view's, so a load started here is
            // not cancelled when only the view is destroyed.
            hiddenVideoFragment.lifecycleScope.launch(block = LoadMediaJob(hiddenVideoFragment, null))
        }
        //this method restores the previous screen back to the fragment.
        @JvmStatic
        fun handleBack(hiddenVideoFragment: HiddenApkFragment) {
            // Order: dismiss any open bottom sheet, hide the keyboard, then undo one level of
            // state: selection mode first, then an open search, and only then leave the screen.
            val binding = hiddenVideoFragment.binding
            if (binding != null) {
                val dialog = hiddenVideoFragment.bottomSheet
                if (dialog != null && dialog.isShowing()) {
                    val bottomSheetDialog = hiddenVideoFragment.bottomSheet
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss()
                    }
                }
                LifecycleUtils.hideKeyboard(binding.searchView)

                val adapter = hiddenVideoFragment.adapter
                if (adapter == null || !adapter.isSelectionMode) {
                    val searchContainer = binding.searchContainer
                    // An open search box counts as one back step: it is closed, the query and
                    // field are cleared, and the search and floating buttons come back, without
                    // leaving the screen.
                    if (searchContainer.visibility==View.VISIBLE){

                        ViewUtils.hide(binding.searchContainer)
                        hiddenVideoFragment.searchCleared = true
                        hiddenVideoFragment.searchQuery = ""
                        binding.searchView.setText("")

                        ViewUtils.show(binding.searchBtn)
                        ViewUtils.show(binding.floatingButton)

                    }else {
                        val navController = hiddenVideoFragment.findNavController()
                        val destination = navController.currentDestination
                        // Pops only while this screen is the current destination, so a repeated
                        // back press during navigation cannot pop a second screen.
                        if (destination != null && destination.id == R.id.apkFragment) {
                            navController.popBackStack()
                        }
                    }
                } else {
                    // Selection mode: all items are unselected, the mode flag is turned off and
                    // the whole list is redrawn, then the toolbar title, floating button and menu
                    // return to their normal state.
                    adapter.selectAll(false)
                    hiddenVideoFragment.adapter?.isSelectionMode = false
                    hiddenVideoFragment.adapter?.notifyDataSetChanged()
                    ViewUtils.hide(binding.checkAllBtn)
                    binding.toolbarTitle.text =
                        hiddenVideoFragment.getString(R.string.all_apk)
                    hiddenVideoFragment.binding?.floatingButton?.let { ViewUtils.show(it) }
                    hiddenVideoFragment.binding?.menu?.menuLayout?.let { ViewUtils.hide(it) }

                    // With an active query the search box is shown again instead of the search
                    // button, so the filtered list keeps its query visible.
                    if (hiddenVideoFragment.searchQuery.isEmpty()){
                        ViewUtils.show(binding.searchBtn)
                    }
                    else {
                        ViewUtils.hide(binding.searchBtn)
                        ViewUtils.show(binding.searchContainer)

                    }
                }
            }
        }

        @JvmStatic
        fun toggleSelection(hiddenVideoFragment: HiddenApkFragment, show: Boolean) {
            AppLogger.d("SelectionTest-> toggleSelection 1")
            val binding = hiddenVideoFragment.binding
            if (binding != null) {
                val mediaDetails = hiddenVideoFragment.adapter?.items
                if (mediaDetails != null) {

                    AppLogger.d("SelectionTest-> toggleSelection 2")
                    // Counts selected entries in the adapter's current items list, which drives
                    // both the menu and the check-all box below.
                    val selectedCount = mediaDetails.count { it.isSelected }
                    AppLogger.d("SelectionTest-> toggleSelection 3 Count:$selectedCount")
                    // show only opens the menu; when show is false, the menu is closed below only
                    // if nothing is selected.
                    if (show) {
                        AppLogger.log("AppRemote: Enable MultiSelection $show")
                        ViewUtils.show(binding.menu.menuLayout)
                       hiddenVideoFragment.binding?.floatingButton?.let { ViewUtils.hide(it) }
                    }
                    AppLogger.d("SelectionTest-> disableSelection 4 Count:$selectedCount")
                    hiddenVideoFragment.binding?.let {
                        // The check-all box is checked exactly when every shown item is selected:
                        // with 5 items, 5 selected gives checked and 4 selected gives unchecked.
                        if (selectedCount != 0) {
                            it.checkboxAll.isChecked =
                                selectedCount == hiddenVideoFragment.adapter?.items?.size
                        } else {
                            // No selection: the menu is hidden and the box unchecked, whatever
                            // show was.
                            ViewUtils.hide(it.menu.menuLayout)
                            it.checkboxAll.isChecked = false
                        }
                    }
                }
            }
        }
        @JvmStatic
        fun removeItem(position: Int, detail: MediaDetail, hiddenVideoFragment: HiddenApkFragment) {
            // Removed from both items and allItems, then only the given position is animated, so
            // position must be the detail's index in items for the list to stay in step.
            hiddenVideoFragment.adapter?.items?.remove(detail)
            hiddenVideoFragment.adapter?.allItems?.remove(detail)
            hiddenVideoFragment.adapter?.notifyItemRemoved(position)
            // Last row gone: the empty state is shown; with no search, the add button and the
            // no-APK text replace the no-search text set by showEmptyState, and during a search
            // that text stays.
            if (hiddenVideoFragment.adapter?.itemCount==0){
                hiddenVideoFragment.showEmptyState()
                if (hiddenVideoFragment.searchQuery.isEmpty()) {
                    hiddenVideoFragment.binding?.emptyMedia?.btnAddMedia?.let { ViewUtils.show(it) }
                    hiddenVideoFragment.binding?.emptyMedia?.emptyText?.text = hiddenVideoFragment.getString(R.string.text_no_apk_found)
                }
            }
            // Runs on every removal, empty or not, clearing the processing flag and the loading
            // indicator.
            hiddenVideoFragment.vaultViewModel().mediaState.isProcessing = false
            hiddenVideoFragment.hideLoading()

        }
    }

    /**
     * When invoked with an activity, registers a ThemeListener on the vault model's themeChanged
     * using the view lifecycle owner, so a view must exist at that moment and the observer is
     * removed when that view is destroyed.
     */
    class ActivityObserver(val fragment: HiddenApkFragment) : Function1<Activity, Unit> {

        override fun invoke(activity: Activity) {
            fragment.vaultViewModel().themeChanged.observe(fragment.viewLifecycleOwner,
                Observer(ThemeListener(fragment)))
        }
    }
}
