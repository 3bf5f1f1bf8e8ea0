/*
 * Shows the downloaded themes in a two-column grid and manages a selection mode with delete,
 * share, select-all and back actions. onViewCreated pads the root by the insets from the
 * activity-scoped InsightsViewModel, takes TinyDB from its storage and reads two launch flags from
 * the arguments. It then builds the adapter and runs loadThemes in the view lifecycle scope, so
 * the load is cancelled when the view is destroyed. Each button handler receives the fragment
 * itself and works through its public fields and resetSelection.
 */
package com.example.applocker.ui.features.cyteNix.tabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentDownloadedThemesBinding
import adapters.ThemesAdapter
import viewmodels.InsightsViewModel
import viewmodels.ThemesViewModel
import models.ThemeItem
import listeners.BackCallback
import listeners.BackClickListener
import listeners.BackPressHandler
import listeners.BindingHelper
import listeners.ClickHandler
import listeners.DeleteClickListener
import listeners.ShareClickListener
import listeners.ThemeListener
import listeners.loadThemes
import logging.AppLogger
import base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import storage.TinyDB
import utils.LifecycleUtils
import utils.ViewUtils

class DownloadedThemesFragment: BaseFragment<FragmentDownloadedThemesBinding>() {
    var themesAdapter: ThemesAdapter? = null
    var themeListener: ThemeListener? = null
    var bindingHelper: BindingHelper? = null
    /**
     * Starts empty, so resetSelection does nothing to items until a list is stored here.
     */
    var items:List<ThemeItem> = emptyList()
    val viewModel:ThemesViewModel by activityViewModel()
    /**
     * Set only in onViewCreated, so calling getSelectedWallpaperId before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tinyDB: TinyDB
    var fromPromo:Boolean = false
    var fromIntent = false
    val themeConfig: InsightsViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the fragment is not attached, it returns here and leaves tinyDB, the flags, the
        // adapter and all listeners unset.
        val context = context?:return
        binding?.root?.apply {
            setPadding(0,themeConfig.topInset(), 0, themeConfig.bottomInset())
        }
        tinyDB = themeConfig.storage.tinyDB
        // A missing arguments bundle or a missing key both give false.
        fromPromo = arguments?.getBoolean("isFromPromo") ?: false
        fromIntent = arguments?.getBoolean("isFromIntent") ?: false

        binding?.apply {
            themesAdapter = ThemesAdapter().apply {
                // RecyclerView holds back saved scroll state until the adapter has items, so a
                // restored position is not lost while the themes are still loading.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = themesAdapter
            viewLifecycleOwner.lifecycleScope.launch {
                loadThemes(this@DownloadedThemesFragment,this@apply, context)
            }
        }

        binding?.apply {
            themeListener = ThemeListener(this@DownloadedThemesFragment)
            bindingHelper = BindingHelper(this)

            ViewUtils.setClickListener(deleteBtn,DeleteClickListener(this@DownloadedThemesFragment))
            ViewUtils.setClickListener(shareBtn,ShareClickListener(this@DownloadedThemesFragment))
            checkAllBtn.setOnClickListener(ClickHandler(DEFAULT_VALUE,this ,this@DownloadedThemesFragment))
            ViewUtils.setClickListener(backBtn,BackClickListener(this@DownloadedThemesFragment))
            ViewUtils.onBackPressed(this@DownloadedThemesFragment, BackCallback(this@DownloadedThemesFragment))
        }

    }

    override fun inflateBinding(inflater: LayoutInflater,container: ViewGroup?)= FragmentDownloadedThemesBinding.inflate(inflater, container, false)

    fun getSelectedWallpaperId(): Int {
      return tinyDB.getInt("SELECTED_WALLPAPER_ID")
    }

    /**
     * Clears every item's selected flag, leaves selection mode, unchecks the select-all box and
     * hides both select controls. The whole list is then rebound, because any item may have
     * changed.
     */
    fun resetSelection(){
        binding?.apply {
            items.forEach {
                it.selected = false
            }
            AppLogger.d("WallpapersCheck : resetSelection Called")
            themesAdapter?.isSelectionMode = false

            checkboxAll.isChecked = false

            ViewUtils.hide(checkAllBtn)
            ViewUtils.hide(menuLayout)
            themesAdapter?.notifyDataSetChanged()
        }
    }
    companion object{
        const val DEFAULT_VALUE = 0

        // Leaves selection mode first; otherwise hands the back navigation on.
        @JvmStatic
        fun handleBackPress(fragment: DownloadedThemesFragment) {
            // A null adapter counts as not selecting, so the back press goes on to navigation.
            if (fragment.themesAdapter?.isSelectionMode == true) {
                fragment.themesAdapter?.isSelectionMode = false
                fragment.resetSelection()
            } else {
                LifecycleUtils.navigateBack(fragment, BackPressHandler(fragment))
            }
        }


    }
}
