/*
 * Shows pin styles in a two-column grid and opens a preview for the tapped one. onViewCreated
 * reads the stored SELECTED_PIN_ID and the promo and intent flags, builds the pin list for that
 * id, orders it with SelectedPinComparator and stores it in pinViewModel. adPin then binds that
 * list to the RecyclerView. A tap records the item on pinViewModel and ThemeRepository before
 * navigating, passing both flags on.
 */
package com.example.applocker.ui.features.cyteNix.tabFragments

import a9.TinyDB
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import b9.FragmentPinStyleBinding
import cc.InsightsViewModel
import cc.ThemesViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import da.BindingHelper
import ea.SelectedPinComparator
import ea.PinStyleLoader
import ii.AppLogger
import ja.BaseFragment
import kotlin.collections.sortedWith
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import zb.ThemeRepository
import ba.PinAdapter

class PinStyleFragment : BaseFragment<FragmentPinStyleBinding>() {


    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * their state.
     */
    private val pinViewModel: ThemesViewModel by activityViewModel()
    private val themeViewModel: InsightsViewModel by activityViewModel()

    private var pinAdapter: PinAdapter? = null
    /**
     * Assigned in onViewCreated before adPin runs; adPin reads it, so reading it earlier would
     * throw.
     */
    lateinit var tinydb: TinyDB
    private var isFromPromo = false
    private var isFromIntent = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tinydb = themeViewModel.repository.tinyDb
        // A missing key or null arguments both give false.
        isFromPromo = arguments?.getBoolean("isFromPromo") ?: false
        isFromIntent = arguments?.getBoolean("isFromIntent") ?: false

        // The list is set up only while the binding and context exist, but the loader below is
        // launched either way.
        if (binding != null && context != null) {
            // The same stored id picks the pin list and builds the comparator that orders it.
            var selectedId = tinydb.getInt("SELECTED_PIN_ID")
            val items = ThemeRepository.getPins(selectedId)
            val comparator = SelectedPinComparator(selectedId)
            val sortedItems = items.sortedWith(comparator)
            // adPin reads the list from pinViewModel, so it must be stored first.
            pinViewModel.items = sortedItems
            adPin()
        }

        // The coroutine is cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            PinStyleLoader(this@PinStyleFragment).invoke()
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPinStyleBinding {
        return FragmentPinStyleBinding.inflate(layoutInflater, container, false)
    }


    private fun navigateToThemePreview(
        themesBaseFragment: PinStyleFragment,
        item: BindingHelper
    ) {

        val navController =
            themesBaseFragment.findNavController()
        val currentDestination = navController.currentDestination

        // Navigate only while cyteNix is current. A repeated tap after navigation has begun
        // sees another destination and does nothing.
        if (currentDestination != null && currentDestination.id == R.id.cyteNix) {
            // These fields are set before navigating so the preview destination can read the
            // chosen item.
            themesBaseFragment.pinViewModel.apply {
                type = "pin"
                selectedItem = item
                ThemeRepository.selectedPreview = item
            }

            val bundle = Bundle()
            bundle.putBoolean("isFromPromo", themesBaseFragment.isFromPromo)
            bundle.putBoolean("isFromIntent", themesBaseFragment.isFromIntent)
            navController.navigate(
                R.id.action_cyteNix_to_themePreview, bundle
            )
        }
    }

    private fun adPin() {
        pinAdapter = PinAdapter()
        binding?.apply {
            // Two spans per row, so five pins fill three rows.
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            // A null animator turns off change animations.
            recyclerView.itemAnimator = null
            recyclerView.adapter = pinAdapter
        }
        pinAdapter?.apply {
            listener = { item: BindingHelper -> navigateToThemePreview(this@PinStyleFragment, item) }
            items = pinViewModel.items
            removeAds = tinydb.getBoolean("removeAds")
            AppLogger.d("listCheck : ${items.size}")
            // Redraws every row after the items and flags have been replaced.
            notifyDataSetChanged()
        }
    }

    companion object {
        const val defaultPosition = 0
    }
}
