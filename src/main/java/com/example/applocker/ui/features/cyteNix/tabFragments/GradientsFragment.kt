/*
 * Shows wallpapers in a two-column grid and opens the theme preview for the one picked.
 * onViewCreated runs in a fixed order: it reads the promo and intent flags from the arguments,
 * wires the back button and system back to pop the stack, and pads the root for the system bars.
 * It then attaches the adapter and only after that starts wallpaper collection through the
 * activity-scoped ThemesViewModel. navigateToThemePreview writes the chosen background into that
 * shared view model before navigating, and forwards both flags plus fromGradient in the bundle.
 */
package com.example.applocker.ui.features.cyteNix.tabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import a9.TinyDB
import b9.GradientsBinding
import ba.WallpaperAdapter
import cc.InsightsViewModel
import cc.ThemesViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Wallpapers
import ea.WallpaperController
import ja.BaseFragment
import jh.toThemeBackground
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import zb.addBackCallback
import zb.setOnClick

class GradientsFragment : BaseFragment<GradientsBinding>() {

    lateinit var  tinyDB: TinyDB
    private var     adapter: WallpaperAdapter?  = null
    private         var     controller: WallpaperController?    = null
    /**
     * Scoped to the activity, so the selection written here is still there on the preview screen.
     */
    private         val     viewModel: ThemesViewModel by activityViewModel()
    private         var     wallpapers: List<Wallpapers>        = emptyList()
    private         val     settingsViewModel: InsightsViewModel by activityViewModel()
    /**
     * Copied from the arguments in onViewCreated and only passed on unchanged to the preview
     * bundle.
     */
    private     var     fromPromo = false
    private     var     fromIntent = false


    companion object {
        /**
         * Takes the fragment as a parameter so it can reach the private view model and flags.
         */
        fun navigateToThemePreview(fragment: GradientsFragment, wallpaper: Wallpapers) {
            fragment.viewModel.apply {
                selectedType        = "wallpaper"
                selectedBackground  = wallpaper.toThemeBackground(R.drawable.ic_theme_bg_one)
            }

            val bundle = Bundle().apply {
                putBoolean("isFromPromo", fragment.fromPromo)
                putBoolean("isFromIntent", fragment.fromIntent)
                putBoolean("fromGradient", true)
            }

            val navController = fragment.findNavController()
            // Navigates only while this fragment is still the current destination. After the first
            // navigate the destination changes, so a second quick tap does nothing instead of
            // looking up the action from the wrong destination.
            if (navController.currentDestination?.id == R.id.gradientsFragment) {
                navController.navigate(R.id.action_gradientsFragment_to_themePreview, bundle)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.tinyDB     = settingsViewModel.repository.tinyDB
        // Missing arguments or a missing key both give false.
        this.fromPromo  = arguments?.getBoolean("isFromPromo")  ?: false
        this.fromIntent = arguments?.getBoolean("isFromIntent")  ?: false

        this.controller = WallpaperController(this)


        (binding as? GradientsBinding)?.let { b ->
            b.backBtn.setOnClick {
                findNavController().popBackStack()
            }
            addBackCallback(this@GradientsFragment) { findNavController().popBackStack() }
        }

        if (context != null) {

            (binding as? GradientsBinding)?.apply {
                // The top inset uses the status bar height and the bottom uses the navigation bar
                // height, so the grid is not drawn under either bar.
                root.setPadding(  0 , settingsViewModel.statusBarHeight, 0, settingsViewModel.navigationBarHeight)
            }

            (binding as? GradientsBinding)?.let { b ->
                adapter = WallpaperAdapter().apply {
                    // The list arrives asynchronously, so scroll state is restored only once the
                    // adapter holds items.
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }

                b.recyclerView.apply {
                    layoutManager = GridLayoutManager(requireContext(), 2)
                    itemAnimator = null
                    // Inside apply, a bare adapter means RecyclerView.adapter, so the fragment's
                    // field must be qualified.
                    adapter = this@GradientsFragment.adapter
                }
                // Runs in the view's scope, so collection stops when the view is destroyed; the
                // adapter must already exist at this point.
                viewLifecycleOwner.lifecycleScope.launch { viewModel.collectWallpapers(this@GradientsFragment) }
            }
        }
    }

    /**
     * Builds the binding by hand and throws NullPointerException naming the resource ID of any
     * view it cannot find.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GradientsBinding {
        val rootView = inflater.inflate(R.layout.fragment_gradients, container, false)

        val backBtn: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.back_btn)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.back_btn)}")

        val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recyclerView)}")

        val toolbarTitle: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.toolbarTitle)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbarTitle)}")

        return GradientsBinding(
            rootView as ConstraintLayout,
            backBtn,
            recyclerView
        )
    }
}
