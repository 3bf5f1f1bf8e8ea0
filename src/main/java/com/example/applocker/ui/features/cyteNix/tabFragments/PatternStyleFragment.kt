/*
 * Lists pattern styles in a two-column grid, with the currently saved pattern first. It reads the
 * saved ID from TinyDB, gets patterns from PatternRepository and moves the match to the front. It
 * stores that list in the shared ThemesViewModel and hands the same list to the adapter together
 * with the ad-removal flag. A click calls navigateToPatternPreview, which records the pick in the
 * view model and in PatternRepository.selectedItem before navigating to the preview. A separate
 * coroutine tied to the view lifecycle runs observePatterns.
 */
package com.example.applocker.ui.features.cyteNix.tabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import a9.TinyDB
import b9.PatternStyleBinding
import ba.PatternAdapter
import cc.InsightsViewModel
import cc.ThemesViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import da.PatternItem
import fb.ThemeItem
import ja.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import zb.PatternRepository

class PatternStyleFragment : BaseFragment<PatternStyleBinding>() {

    private         var adapter     : PatternAdapter?   = null
    private         val viewModel   : ThemesViewModel by activityViewModel()

    private         val settingsViewModel   : InsightsViewModel by activityViewModel()
    private lateinit       var      tinydb: TinyDB

    private     var     fromPromo   : Boolean = false
    private     var     fromIntent  : Boolean = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        ii.a_2.a.a( "PatternStyleFragment : onViewCreated")

        this.tinydb     = settingsViewModel.repository.tinyDB
        // Missing arguments or a missing key both give false; the flags are only forwarded to the
        // preview.
        this.fromPromo  = arguments?.getBoolean("isFromPromo") ?: false
        this.fromIntent = arguments?.getBoolean("isFromIntent") ?: false




        (binding as? PatternStyleBinding)?.let { b ->

            if (context != null) {
                val selectedId = tinydb.getInt("SELECTED_PATTERN_ID")

                val patterns = PatternRepository.getPatterns(selectedId)
                // the selected pattern comes first
                val sortedPatterns = patterns.sortedWith(compareByDescending { it.id == selectedId })
                // sortedWith is stable, so only the match moves. With IDs 1, 2, 3 and saved ID 3
                // the order becomes 3, 1, 2, and if no ID matches the order is unchanged.
                viewModel.patternList = sortedPatterns




                adapter = PatternAdapter()
                b.recyclerView.apply {
                    layoutManager = GridLayoutManager(requireContext(), 2)
                    itemAnimator = null
                    // Inside apply, a bare adapter means RecyclerView.adapter, so the fragment's
                    // field is qualified.
                    adapter = this@PatternStyleFragment.adapter
                }

                adapter?.apply {
                    val patternList = viewModel.patternList
                    // Read from TinyDB here and handed to the adapter along with the list.
                    val isAdsRemoved = tinydb.getBoolean("removeAds")

                    onPatternClick = { pattern ->
                        navigateToPatternPreview(this@PatternStyleFragment, pattern)
                    }
                    this.isAdsRemoved = isAdsRemoved
                    this.patterns = patternList

                    ii.a_2.a.d("listCheck : " + patternList.size)
                    // The patterns are set after the adapter is attached, so a full refresh is
                    // needed for them to show.
                    notifyDataSetChanged()
                }
            }
        }

        // Runs in the view's scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observePatterns(this@PatternStyleFragment)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PatternStyleBinding {
        val rootView = layoutInflater.inflate(R.layout.fragment_pattern_style, container, false)

        val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recyclerView)}")

        return PatternStyleBinding(
            rootView as FrameLayout,
            recyclerView
        )
    }


    companion object {
        /**
         * Takes the fragment as a parameter so it can reach its private view model and flags.
         */
        fun navigateToPatternPreview(fragment: PatternStyleFragment, pattern: PatternItem) {
            val navController = fragment.findNavController()



            // The guard compares against cyteNix, the destination that owns the action used
            // below. Once navigation starts it no longer matches, so repeat taps do nothing.
            if (navController.currentDestination?.id == R.id.cyteNix) {
                fragment.viewModel.apply {
                    this.selectedType  = "pattern"
                    this.selectedPattern = pattern
                }

                // Builds a ThemeItem from the pattern's id, name, isPro, stroke and backgroundType
                // and stores it as PatternRepository.selectedItem, alongside the view model fields
                // set above.
                ThemeItem(
                    id      = pattern.id,
                    name    = pattern.name,
                    isPro   = pattern.isPro,
                    stroke  = pattern.stroke,
                    backgroundType = pattern.backgroundType
                ).also { theme ->
                    PatternRepository.selectedItem = theme
                }

                val bundle = Bundle().apply {
                    putBoolean("isFromPromo", fragment.fromPromo)
                    putBoolean("isFromIntent", fragment.fromIntent)
                }
                // Unlike the gradient path, this bundle carries no fromGradient flag.
                navController.navigate(R.id.action_cyteNix_to_themePreview, bundle)
            }
        }
    }
}
