/*
 * Shows a two-column grid of wallpapers and gradients and switches the progress, empty and retry
 * views to match the wallpaper list state held by two activity-scoped view models. onViewCreated
 * reads the arguments, takes the key-value store, builds the click listeners and wires the
 * buttons. It then creates the adapter and starts two collectors in the view's lifecycle scope:
 * observeWallpapers follows the themes state store and observeGradients follows the gradient flow.
 * Both write into the same nullable adapter and re-read the binding on each emission, dropping the
 * emission when the binding is gone. A long press on the upload button writes a fixed catalog of
 * wallpapers and gradients to a Firebase Realtime Database node chosen from the build type.
 */
package com.example.applocker.ui.features.cyteNix.tabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentWallpaperBinding
import wallpapers.WallpaperAdapter
import themes.ThemesAdapter
import viewmodels.InsightsViewModel
import viewmodels.ThemesViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.BuildConfig
import com.example.applocker.ui.features.cyteNix.models.Gradient
import com.example.applocker.ui.features.cyteNix.models.GradientModelFirebase
import com.example.applocker.ui.features.cyteNix.models.GradientModelLocal
import com.example.applocker.ui.features.cyteNix.models.WallpaperModelFirebase
import com.example.applocker.ui.features.cyteNix.models.WallpaperModelLocal
import com.google.android.gms.tasks.Task
import com.google.firebase.database.FirebaseDatabase
import gradients.GradientItem
import cytenix.GradientListener
import cytenix.WallpaperListener
import cytenix.GridSpanSizeLookup
import logging.AppLogger
import base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import utils.thumbnailUrlFor
import utils.wallpaperUrlFor
import storage.TinyDB

/**
 * The binding from BaseFragment is read as a nullable value throughout, so each use copies it to a
 * local and checks it before touching views.
 */
class WallpaperFragment : BaseFragment<FragmentWallpaperBinding>() {

    /**
     * Scoped to the host activity, so its selection and list state outlive this fragment's view
     * and are shared with other fragments of the same activity. It receives both wallpaper and
     * gradient clicks and supplies the wallpaper state store.
     */
    private val wallpaperViewModel by activityViewModel<ThemesViewModel>()

    /**
     * Supplies the gradient flow and the preference provider whose tinyDB this fragment reads.
     */
    private val gradientViewModel by activityViewModel<InsightsViewModel>()

    lateinit var lockThemeStore : ThemesAdapter

    /**
     * Assigned in onViewCreated; getSelectedWallpaperId and isAdsRemoved throw
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var tinyDB : TinyDB

    /**
     * Stays null until onViewCreated has both a binding and a context. Both collectors and
     * launchGradientLoad reach it through safe calls, so they do nothing while it is null.
     */
    private var wallpaperAdapter: WallpaperAdapter? = null

    private lateinit var wallpaperListener: WallpaperListener

    /**
     * observeGradients reads this, so it must be assigned before that collector starts;
     * onViewCreated assigns it before launching the collector.
     */
    private lateinit var gradientListener: GradientListener

    /**
     * Holds the latest gradientsFlow emission. It is written before the binding and adapter
     * checks, so it stays current even when an emission is otherwise dropped.
     */
    private var gradientList : List<GradientItem> = emptyList()

    /**
     * Set from the fragment arguments in onViewCreated. It is false when the arguments are null or
     * lack the key.
     */
    private var isFromPromo = false

    private var isFromIntent = false

    /**
     * Compared by reference with the SUCCESS list, so an emission carrying the very same list
     * object is ignored before any view change.
     */
    private var pendingItems : ArrayList<*>? = null

    /**
     * Only logs a lifecycle marker. All setup waits for onViewCreated because it needs the
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("lifecycleCheck : onCreate")
    }

    companion object {
        /**
         * Used both as the adapter position and as the list index when the state says the screen
         * was opened from outside.
         */
        const val ZERO_INDEX = 0

        @JvmStatic
        fun launchGradientLoad(gradientItem: GradientItem, fragment: WallpaperFragment) {
            fragment.lifecycleScope.launchWhenStarted {
                fragment.wallpaperAdapter?.updateGradientData(listOf(gradientItem), useTween = true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the fragment is not attached it returns before anything is wired: no listeners, no
        // adapter and no collectors.
        if (context == null) return
        AppLogger.log("lifecycleCheck : onViewCreated")
        // getBoolean already yields false for a missing key; the elvis covers a null arguments
        // bundle.
        isFromPromo = arguments?.getBoolean("isFromPromo") ?: false
        isFromIntent = arguments?.getBoolean("isFromIntent") ?: false
        // Must run before the two preference getters are used.
        tinyDB = gradientViewModel.sharedPreferenceProvider.tinyDB
        wallpaperListener = object : WallpaperListener {
            // The view model receives null first, then the position, then the model, so the model
            // always arrives after the position has been set.
            override fun onWallpaperClick(wallpaperModelLocal: WallpaperModelLocal, holder: WallpaperAdapter.WallpaperViewHolder) {
                wallpaperViewModel.changeWallpaperData(null)
                // Can be RecyclerView.NO_POSITION (-1) when the holder is no longer bound; the
                // value is passed on unchanged.
                wallpaperViewModel.setSelectedPosition(holder.absoluteAdapterPosition)
                wallpaperViewModel.changeWallpaperData(wallpaperModelLocal)
            }
        }
        gradientListener = object : GradientListener {
            // Mirrors the wallpaper listener but sends gradient data. It shares the same
            // setSelectedPosition, so wallpapers and gradients use one selected index in the view
            // model.
            override fun onGradientClick(gradientModelLocal: GradientModelLocal, holder: WallpaperAdapter.GradientViewHolder) {
                wallpaperViewModel.changeGradientData(null)
                wallpaperViewModel.setSelectedPosition(holder.absoluteAdapterPosition)
                wallpaperViewModel.changeGradientData(gradientModelLocal)
            }
        }
        // This runs in the view's scope, so it stops when the view is destroyed. Binding is still
        // re-read on every state.
        viewLifecycleOwner.lifecycleScope.launch {
            observeWallpapers()
        }
        // None of the three button listeners are wired if the binding is null at this point.
        binding?.let { binding ->
            binding.retryBtn.setOnClickListener {
                // Switches to the loading look at once, before the retry request, so the screen
                // does not wait for the next LOADING state to hide the error views.
                binding.noWallpaperLayout.isVisible = false
                binding.retryBtn.isVisible = false
                binding.uploadDataBtn.isVisible = false
                binding.progressBar.isVisible = true
                wallpaperViewModel.clickReTryAndUploadData(isRetry = true)
            }

            binding.uploadDataBtn.setOnClickListener {
                // The same view model call as retry, but with isRetry = false.
                wallpaperViewModel.clickReTryAndUploadData(isRetry = false)
            }

            // Returning true consumes the long press, so the plain click listener above does not
            // also fire when the finger lifts.
            binding.uploadDataBtn.setOnLongClickListener {
                uploadThemes(BuildConfig.BUILD_TYPE)
                true
            }
        }
        // The local copy lets the compiler smart-cast the binding to non-null for the block below.
        val binding = binding
        // Without a binding or context the adapter stays null and observeGradients is never
        // started.
        if (binding != null && context != null) {
            wallpaperAdapter = WallpaperAdapter()
            // With PREVENT_WHEN_EMPTY the RecyclerView keeps any saved scroll state until the
            // adapter has items, so it is applied after the first non-empty data arrives.
            wallpaperAdapter!!.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Two spans per row. GridSpanSizeLookup, set below, decides how many of the two
            // columns each item takes.
            val layoutManager = GridLayoutManager(context, 2)
            binding.recyclerView.layoutManager = layoutManager
            // With no item animator, data updates are shown at once without change animations.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.adapter = wallpaperAdapter
            viewLifecycleOwner.lifecycleScope.launch {
                observeGradients()
            }
            layoutManager.spanSizeLookup = GridSpanSizeLookup()
        }
    }

    /**
     * attachToRoot is false because the fragment attaches the returned view to the container
     * itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?

    ): FragmentWallpaperBinding = FragmentWallpaperBinding.inflate(inflater, container, false)

    /**
     * Reads the stored int under this key. It requires onViewCreated to have assigned tinyDB.
     */
    fun getSelectedWallpaperId(): Int = tinyDB.getInt("SELECTED_WALLPAPER_ID")

    /**
     * Reads the stored flag under this key. Like the getter above, it requires onViewCreated to
     * have run.
     */
    fun isAdsRemoved(): Boolean = tinyDB.getBoolean("removeAds")

    private suspend fun observeWallpapers() {
        val store = wallpaperViewModel.stateStoreCyteNix
        // collectLatest cancels the block for the previous state when a new one arrives, so a
        // SUCCESS pass can stop part way through, for example while it is switched to
        // Dispatchers.Default.
        store.states.collectLatest { state ->
            val binding = binding
            // If the binding or its progress bar is missing, this state is skipped. It is not
            // replayed later; the next emission is handled normally.
            binding?.progressBar ?: return@collectLatest
            val noWallpaperLayout = binding.noWallpaperLayout
            val retryBtn = binding.retryBtn
            val uploadDataBtn = binding.uploadDataBtn
            // Every state starts from this reset: progress shown and all three other views hidden.
            // Each branch then changes only what it needs, so a view a branch never touches keeps
            // its reset value.
            withContext(Dispatchers.Main) {
                noWallpaperLayout.isVisible = false
                retryBtn.isVisible = false
                uploadDataBtn.isVisible = false
                binding.progressBar.isVisible = true
            }
            // The extras are read once per state as a snapshot, not collected, so a change to the
            // extras alone does not rerun this block.
            val stateExtra = store.stateExtraFlow.value
            // This position call runs for every state before the branch below, even for FAILED and
            // LOADING.
            if (stateExtra.isFromProMaterialIntent) {
                wallpaperAdapter?.setWallpaperPosition()
            } else {
                wallpaperAdapter?.getUserWallpaperPosition()
            }
            // Resulting views: IDLE hides everything; FAILED shows the empty layout and retry;
            // EMPTY_DATA shows the empty layout and upload; SUCCESS with items shows only the
            // grid; SUCCESS with no items shows the empty layout with no buttons; LOADING shows
            // only the progress bar. IDLE never sets uploadDataBtn, so it stays hidden from the
            // reset.
            when (val wallpaperState = state.wallPaperListState) {
                is IDLE -> {
                    withContext(Dispatchers.Main) {
                        wallpaperAdapter?.print("observeWallpaper")
                        binding.progressBar.isVisible = false
                        binding.noWallpaperLayout.isVisible = false
                        binding.retryBtn.isVisible = false
                    }
                }

                is FAILED -> {
                    withContext(Dispatchers.Main) {
                        binding.progressBar.isVisible = false
                        binding.retryBtn.isVisible = true
                        binding.noWallpaperLayout.isVisible = true
                        binding.uploadDataBtn.isVisible = false
                    }
                }

                is EMPTY_DATA -> {
                    withContext(Dispatchers.Main) {
                        binding.progressBar.isVisible = false
                        binding.noWallpaperLayout.isVisible = true
                        binding.retryBtn.isVisible = false
                        binding.uploadDataBtn.isVisible = true
                    }
                }

                is SUCCESS -> {
                    // The list comes from the state itself, not from the SUCCESS case object
                    // matched above.
                    val data = state.listSelectedWallpaper
                    if (pendingItems === data) return@collectLatest
                    // An empty SUCCESS list goes to the else branch and never reaches the adapter,
                    // so the grid keeps whatever it showed before.
                    if (data.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            binding.progressBar.isVisible = false
                            binding.noWallpaperLayout.isVisible = false
                            binding.retryBtn.isVisible = false
                            // The new list is given to the adapter before any position is set, so
                            // each position below applies to this list.
                            wallpaperAdapter?.updateSourceData(data)

                            // isFromOutSide takes priority over the other flags. data[ZERO_INDEX]
                            // cannot fail here because the list was checked to be non-empty. For
                            // example, with a list of three wallpapers, position 0 is marked and
                            // the first wallpaper is sent to the view model as the active one.
                            if (stateExtra.isFromOutSide){
                                wallpaperAdapter?.setWallpaperPosition(ZERO_INDEX)
                                withContext(Dispatchers.Default){
                                    wallpaperViewModel.setSelectedImageNameAndActiveWallpaper(data[ZERO_INDEX])
                                }
                            }
                            else if (stateExtra.isFromDefaultList && stateExtra.isFromProMaterialIntent) {
                                wallpaperAdapter?.setWallpaperPosition()
                            }
                            else if(stateExtra.isFromProMaterialIntent) {
                                wallpaperAdapter?.setWallpaperPosition()
                            }
                        }
                        // Runs after the main-thread block finishes, still inside the non-empty
                        // case.
                        wallpaperAdapter?.print("observe wallpaper")

                    } else {
                        // Unlike EMPTY_DATA, this case offers neither retry nor upload.
                        withContext(Dispatchers.Main) {
                            binding.progressBar.isVisible = false
                            binding.noWallpaperLayout.isVisible = true
                            binding.retryBtn.isVisible = false
                            binding.uploadDataBtn.isVisible = false
                        }
                    }
                }

                is LOADING -> {
                    // Repeats the reset's view states explicitly.
                    withContext(Dispatchers.Main) {
                        binding.progressBar.isVisible = true
                        binding.retryBtn.isVisible = false
                        binding.uploadDataBtn.isVisible = false
                        binding.noWallpaperLayout.isVisible = false
                    }
                }
            }
        }
    }

    private suspend fun observeGradients() {
        // distinctUntilChanged drops an emission that equals the previous list. collectLatest
        // cancels the handling of a list when a newer one arrives.
        gradientViewModel.gradientsFlow
            .distinctUntilChanged()
            .collectLatest { gradientList ->
                AppLogger.log("observeGradients hit 1 ${gradientList.size}")
                // Stored before the checks below, so the field holds the latest list even when the
                // adapter is not updated.
                this.gradientList = gradientList
                val binding = binding
                if (binding == null) {
                    AppLogger.log("observeGradients hit 2")
                    return@collectLatest
                }

                // Without an adapter the list is kept only in the field; nothing re-applies it
                // when an adapter appears later.
                if (wallpaperAdapter == null) {
                    return@collectLatest
                }
                AppLogger.log("observeGradients hit 3")
                // gradientListener is a non-null lateinit, so this block runs on every emission
                // that gets this far.
                gradientListener.let {
                    AppLogger.log("observeGradients hit 4")
                    AppLogger.log("${wallpaperAdapter?.getAllGradients()?.size}")
                    // An adapter with no gradients counts as the first load. Example: the adapter
                    // is empty and the flow emits [g1, g2, g3]. The adapter gets all three without
                    // tween, then, once the fragment is started, a second call with [g1] and
                    // tween. Any later emission only gets the first call.
                    if (wallpaperAdapter?.getAllGradients()?.isEmpty() == true) {
                        AppLogger.log("observeGradients hit 5")
                        wallpaperAdapter?.updateGradientData(gradientList, useTween = false)
                        // Same as firstOrNull(): null for an empty list, in which case no
                        // follow-up load is launched.
                        val firstGradient = gradientList.firstOrNull { _ -> true }
                        if (firstGradient != null) {
                            launchGradientLoad(firstGradient, this@WallpaperFragment)
                        }

                    } else {
                        AppLogger.log("observeGradients hit 6")
                        wallpaperAdapter?.updateGradientData(gradientList, useTween = false)
                    }
                }
            }
    }

    // Writes the bundled wallpapers and gradients to the themes database.
    fun uploadThemes(type: String?) {
        // 76 entries. Each id is 25 more than the index passed to both URL helpers; for example,
        // id 60 uses thumbnailUrlFor(35) and wallpaperUrlFor(35). Ids 26 and 27 have planType 0
        // and all the others have planType 1. All use viewType 1. Ids 29 and 31–50 do not appear.
        val wallpapers =
            listOf(
                WallpaperModelLocal(26, thumbnail = thumbnailUrlFor(1), wallpaperUrl = wallpaperUrlFor(1), planType = 0, viewType = 1),
                WallpaperModelLocal(27, thumbnail = thumbnailUrlFor(2), wallpaperUrl = wallpaperUrlFor(2), planType = 0, viewType = 1),
                WallpaperModelLocal(28, thumbnail = thumbnailUrlFor(3), wallpaperUrl = wallpaperUrlFor(3), planType = 1, viewType = 1),
                WallpaperModelLocal(30, thumbnail = thumbnailUrlFor(5), wallpaperUrl = wallpaperUrlFor(5), planType = 1, viewType = 1),
                WallpaperModelLocal(51, thumbnail = thumbnailUrlFor(26), wallpaperUrl = wallpaperUrlFor(26), planType = 1, viewType = 1),
                WallpaperModelLocal(52, thumbnail = thumbnailUrlFor(27), wallpaperUrl = wallpaperUrlFor(27), planType = 1, viewType = 1),
                WallpaperModelLocal(53, thumbnail = thumbnailUrlFor(28), wallpaperUrl = wallpaperUrlFor(28), planType = 1, viewType = 1),
                WallpaperModelLocal(54, thumbnail = thumbnailUrlFor(29), wallpaperUrl = wallpaperUrlFor(29), planType = 1, viewType = 1),
                WallpaperModelLocal(55, thumbnail = thumbnailUrlFor(30), wallpaperUrl = wallpaperUrlFor(30), planType = 1, viewType = 1),
                WallpaperModelLocal(56, thumbnail = thumbnailUrlFor(31), wallpaperUrl = wallpaperUrlFor(31), planType = 1, viewType = 1),
                WallpaperModelLocal(57, thumbnail = thumbnailUrlFor(32), wallpaperUrl = wallpaperUrlFor(32), planType = 1, viewType = 1),
                WallpaperModelLocal(58, thumbnail = thumbnailUrlFor(33), wallpaperUrl = wallpaperUrlFor(33), planType = 1, viewType = 1),
                WallpaperModelLocal(59, thumbnail = thumbnailUrlFor(34), wallpaperUrl = wallpaperUrlFor(34), planType = 1, viewType = 1),
                WallpaperModelLocal(60, thumbnail = thumbnailUrlFor(35), wallpaperUrl = wallpaperUrlFor(35), planType = 1, viewType = 1),
                WallpaperModelLocal(61, thumbnail = thumbnailUrlFor(36), wallpaperUrl = wallpaperUrlFor(36), planType = 1, viewType = 1),
                WallpaperModelLocal(62, thumbnail = thumbnailUrlFor(37), wallpaperUrl = wallpaperUrlFor(37), planType = 1, viewType = 1),
                WallpaperModelLocal(63, thumbnail = thumbnailUrlFor(38), wallpaperUrl = wallpaperUrlFor(38), planType = 1, viewType = 1),
                WallpaperModelLocal(64, thumbnail = thumbnailUrlFor(39), wallpaperUrl = wallpaperUrlFor(39), planType = 1, viewType = 1),
                WallpaperModelLocal(65, thumbnail = thumbnailUrlFor(40), wallpaperUrl = wallpaperUrlFor(40), planType = 1, viewType = 1),
                WallpaperModelLocal(66, thumbnail = thumbnailUrlFor(41), wallpaperUrl = wallpaperUrlFor(41), planType = 1, viewType = 1),
                WallpaperModelLocal(67, thumbnail = thumbnailUrlFor(42), wallpaperUrl = wallpaperUrlFor(42), planType = 1, viewType = 1),
                WallpaperModelLocal(68, thumbnail = thumbnailUrlFor(43), wallpaperUrl = wallpaperUrlFor(43), planType = 1, viewType = 1),
                WallpaperModelLocal(69, thumbnail = thumbnailUrlFor(44), wallpaperUrl = wallpaperUrlFor(44), planType = 1, viewType = 1),
                WallpaperModelLocal(70, thumbnail = thumbnailUrlFor(45), wallpaperUrl = wallpaperUrlFor(45), planType = 1, viewType = 1),
                WallpaperModelLocal(71, thumbnail = thumbnailUrlFor(46), wallpaperUrl = wallpaperUrlFor(46), planType = 1, viewType = 1),
                WallpaperModelLocal(72, thumbnail = thumbnailUrlFor(47), wallpaperUrl = wallpaperUrlFor(47), planType = 1, viewType = 1),
                WallpaperModelLocal(73, thumbnail = thumbnailUrlFor(48), wallpaperUrl = wallpaperUrlFor(48), planType = 1, viewType = 1),
                WallpaperModelLocal(74, thumbnail = thumbnailUrlFor(49), wallpaperUrl = wallpaperUrlFor(49), planType = 1, viewType = 1),
                WallpaperModelLocal(75, thumbnail = thumbnailUrlFor(50), wallpaperUrl = wallpaperUrlFor(50), planType = 1, viewType = 1),
                WallpaperModelLocal(76, thumbnail = thumbnailUrlFor(51), wallpaperUrl = wallpaperUrlFor(51), planType = 1, viewType = 1),
                WallpaperModelLocal(77, thumbnail = thumbnailUrlFor(52), wallpaperUrl = wallpaperUrlFor(52), planType = 1, viewType = 1),
                WallpaperModelLocal(78, thumbnail = thumbnailUrlFor(53), wallpaperUrl = wallpaperUrlFor(53), planType = 1, viewType = 1),
                WallpaperModelLocal(79, thumbnail = thumbnailUrlFor(54), wallpaperUrl = wallpaperUrlFor(54), planType = 1, viewType = 1),
                WallpaperModelLocal(80, thumbnail = thumbnailUrlFor(55), wallpaperUrl = wallpaperUrlFor(55), planType = 1, viewType = 1),
                WallpaperModelLocal(81, thumbnail = thumbnailUrlFor(56), wallpaperUrl = wallpaperUrlFor(56), planType = 1, viewType = 1),
                WallpaperModelLocal(82, thumbnail = thumbnailUrlFor(57), wallpaperUrl = wallpaperUrlFor(57), planType = 1, viewType = 1),
                WallpaperModelLocal(83, thumbnail = thumbnailUrlFor(58), wallpaperUrl = wallpaperUrlFor(58), planType = 1, viewType = 1),
                WallpaperModelLocal(84, thumbnail = thumbnailUrlFor(59), wallpaperUrl = wallpaperUrlFor(59), planType = 1, viewType = 1),
                WallpaperModelLocal(85, thumbnail = thumbnailUrlFor(60), wallpaperUrl = wallpaperUrlFor(60), planType = 1, viewType = 1),
                WallpaperModelLocal(86, thumbnail = thumbnailUrlFor(61), wallpaperUrl = wallpaperUrlFor(61), planType = 1, viewType = 1),
                WallpaperModelLocal(87, thumbnail = thumbnailUrlFor(62), wallpaperUrl = wallpaperUrlFor(62), planType = 1, viewType = 1),
                WallpaperModelLocal(88, thumbnail = thumbnailUrlFor(63), wallpaperUrl = wallpaperUrlFor(63), planType = 1, viewType = 1),
                WallpaperModelLocal(89, thumbnail = thumbnailUrlFor(64), wallpaperUrl = wallpaperUrlFor(64), planType = 1, viewType = 1),
                WallpaperModelLocal(90, thumbnail = thumbnailUrlFor(65), wallpaperUrl = wallpaperUrlFor(65), planType = 1, viewType = 1),
                WallpaperModelLocal(91, thumbnail = thumbnailUrlFor(66), wallpaperUrl = wallpaperUrlFor(66), planType = 1, viewType = 1),
                WallpaperModelLocal(92, thumbnail = thumbnailUrlFor(67), wallpaperUrl = wallpaperUrlFor(67), planType = 1, viewType = 1),
                WallpaperModelLocal(93, thumbnail = thumbnailUrlFor(68), wallpaperUrl = wallpaperUrlFor(68), planType = 1, viewType = 1),
                WallpaperModelLocal(94, thumbnail = thumbnailUrlFor(69), wallpaperUrl = wallpaperUrlFor(69), planType = 1, viewType = 1),
                WallpaperModelLocal(95, thumbnail = thumbnailUrlFor(70), wallpaperUrl = wallpaperUrlFor(70), planType = 1, viewType = 1),
                WallpaperModelLocal(96, thumbnail = thumbnailUrlFor(71), wallpaperUrl = wallpaperUrlFor(71), planType = 1, viewType = 1),
                WallpaperModelLocal(97, thumbnail = thumbnailUrlFor(72), wallpaperUrl = wallpaperUrlFor(72), planType = 1, viewType = 1),
                WallpaperModelLocal(98, thumbnail = thumbnailUrlFor(73), wallpaperUrl = wallpaperUrlFor(73), planType = 1, viewType = 1),
                WallpaperModelLocal(99, thumbnail = thumbnailUrlFor(74), wallpaperUrl = wallpaperUrlFor(74), planType = 1, viewType = 1),
                WallpaperModelLocal(100, thumbnail = thumbnailUrlFor(75), wallpaperUrl = wallpaperUrlFor(75), planType = 1, viewType = 1),
                WallpaperModelLocal(101, thumbnail = thumbnailUrlFor(76), wallpaperUrl = wallpaperUrlFor(76), planType = 1, viewType = 1),
                WallpaperModelLocal(102, thumbnail = thumbnailUrlFor(77), wallpaperUrl = wallpaperUrlFor(77), planType = 1, viewType = 1),
                WallpaperModelLocal(103, thumbnail = thumbnailUrlFor(78), wallpaperUrl = wallpaperUrlFor(78), planType = 1, viewType = 1),
                WallpaperModelLocal(104, thumbnail = thumbnailUrlFor(79), wallpaperUrl = wallpaperUrlFor(79), planType = 1, viewType = 1),
                WallpaperModelLocal(105, thumbnail = thumbnailUrlFor(80), wallpaperUrl = wallpaperUrlFor(80), planType = 1, viewType = 1),
                WallpaperModelLocal(106, thumbnail = thumbnailUrlFor(81), wallpaperUrl = wallpaperUrlFor(81), planType = 1, viewType = 1),
                WallpaperModelLocal(107, thumbnail = thumbnailUrlFor(82), wallpaperUrl = wallpaperUrlFor(82), planType = 1, viewType = 1),
                WallpaperModelLocal(108, thumbnail = thumbnailUrlFor(83), wallpaperUrl = wallpaperUrlFor(83), planType = 1, viewType = 1),
                WallpaperModelLocal(109, thumbnail = thumbnailUrlFor(84), wallpaperUrl = wallpaperUrlFor(84), planType = 1, viewType = 1),
                WallpaperModelLocal(110, thumbnail = thumbnailUrlFor(85), wallpaperUrl = wallpaperUrlFor(85), planType = 1, viewType = 1),
                WallpaperModelLocal(111, thumbnail = thumbnailUrlFor(86), wallpaperUrl = wallpaperUrlFor(86), planType = 1, viewType = 1),
                WallpaperModelLocal(112, thumbnail = thumbnailUrlFor(87), wallpaperUrl = wallpaperUrlFor(87), planType = 1, viewType = 1),
                WallpaperModelLocal(113, thumbnail = thumbnailUrlFor(88), wallpaperUrl = wallpaperUrlFor(88), planType = 1, viewType = 1),
                WallpaperModelLocal(114, thumbnail = thumbnailUrlFor(89), wallpaperUrl = wallpaperUrlFor(89), planType = 1, viewType = 1),
                WallpaperModelLocal(115, thumbnail = thumbnailUrlFor(90), wallpaperUrl = wallpaperUrlFor(90), planType = 1, viewType = 1),
                WallpaperModelLocal(116, thumbnail = thumbnailUrlFor(91), wallpaperUrl = wallpaperUrlFor(91), planType = 1, viewType = 1),
                WallpaperModelLocal(117, thumbnail = thumbnailUrlFor(92), wallpaperUrl = wallpaperUrlFor(92), planType = 1, viewType = 1),
                WallpaperModelLocal(118, thumbnail = thumbnailUrlFor(93), wallpaperUrl = wallpaperUrlFor(93), planType = 1, viewType = 1),
                WallpaperModelLocal(119, thumbnail = thumbnailUrlFor(94), wallpaperUrl = wallpaperUrlFor(94), planType = 1, viewType = 1),
                WallpaperModelLocal(120, thumbnail = thumbnailUrlFor(95), wallpaperUrl = wallpaperUrlFor(95), planType = 1, viewType = 1),
                WallpaperModelLocal(121, thumbnail = thumbnailUrlFor(96), wallpaperUrl = wallpaperUrlFor(96), planType = 1, viewType = 1),
                WallpaperModelLocal(122, thumbnail = thumbnailUrlFor(97), wallpaperUrl = wallpaperUrlFor(97), planType = 1, viewType = 1)
            )
        // Copies id, category, thumbnail, URL and planType into the Firebase model; viewType is
        // not carried over. category is never passed to the local constructor, so it holds
        // whatever default the local model gives it.
        val firebaseListString = wallpapers.map { local ->
            WallpaperModelFirebase(
                id = local.id,
                category = local.category,
                thumbnail = local.thumbnail,
                wallpaperUrl = local.wallpaperUrl,
                planType = local.planType
            )
        }

        // 32 entries with consecutive ids 1000–1031. All have planType 0, viewType 2 and the same
        // third Gradient argument. A few entries repeat another entry's colour pair under a
        // different id.
        val gradientDomainList = listOf(
            GradientModelLocal(1000, gradient = Gradient("#94B6F5", "#949EF5", 270), planType = 0, viewType = 2),
            GradientModelLocal(1001, gradient = Gradient("#D94344", "#D9438B", 270), planType = 0, viewType = 2),
            GradientModelLocal(1002, gradient = Gradient("#F67C01", "#F64201", 270), planType = 0, viewType = 2),
            GradientModelLocal(1003, gradient = Gradient("#0288D1", "#02BCD1", 270), planType = 0, viewType = 2),
            GradientModelLocal(1004, gradient = Gradient("#94B6F5", "#949EF5", 270), planType = 0, viewType = 2),
            GradientModelLocal(1005, gradient = Gradient("#FF9700", "#FF9700", 270), planType = 0, viewType = 2),
            GradientModelLocal(1006, gradient = Gradient("#E60064", "#E60064", 270), planType = 0, viewType = 2),
            GradientModelLocal(1007, gradient = Gradient("#00887A", "#008852", 270), planType = 0, viewType = 2),
            GradientModelLocal(1008, gradient = Gradient("#9C28B1", "#B12893", 270), planType = 0, viewType = 2),
            GradientModelLocal(1009, gradient = Gradient("#F665AA", "#EF65F6", 270), planType = 0, viewType = 2),
            GradientModelLocal(1010, gradient = Gradient("#009B38", "#009B38", 270), planType = 0, viewType = 2),
            GradientModelLocal(1011, gradient = Gradient("#7FA5F8", "#7FA5F8", 270), planType = 0, viewType = 2),
            GradientModelLocal(1012, gradient = Gradient("#03A9F5", "#03A9F5", 270), planType = 0, viewType = 2),
            GradientModelLocal(1013, gradient = Gradient("#EE9A9A", "#EE9A9A", 270), planType = 0, viewType = 2),
            GradientModelLocal(1014, gradient = Gradient("#FF499C", "#FF499C", 270), planType = 0, viewType = 2),
            GradientModelLocal(1015, gradient = Gradient("#C2E993", "#B1B53C", 270), planType = 0, viewType = 2),
            GradientModelLocal(1016, gradient = Gradient("#C850C0", "#4158D0", 270), planType = 0, viewType = 2),
            GradientModelLocal(1017, gradient = Gradient("#80D0C7", "#0093E9", 270), planType = 0, viewType = 2),
            GradientModelLocal(1018, gradient = Gradient("#E0C3FC", "#8EC5FC", 270), planType = 0, viewType = 2),
            GradientModelLocal(1019, gradient = Gradient("#FC00FF", "#E0C3FC", 270), planType = 0, viewType = 2),
            GradientModelLocal(1020, gradient = Gradient("#F7CE68", "#FBAB7E", 270), planType = 0, viewType = 2),
            GradientModelLocal(1021, gradient = Gradient("#FFFB7D", "#85FFBD", 270), planType = 0, viewType = 2),
            GradientModelLocal(1022, gradient = Gradient("#2AF598", "#08AEEA", 270), planType = 0, viewType = 2),
            GradientModelLocal(1023, gradient = Gradient("#9599E2", "#8BC6EC", 270), planType = 0, viewType = 2),
            GradientModelLocal(1024, gradient = Gradient("#B721FF", "#21D4FD", 270), planType = 0, viewType = 2),
            GradientModelLocal(1025, gradient = Gradient("#2BFF88", "#2BD2FF", 270), planType = 0, viewType = 2),
            GradientModelLocal(1026, gradient = Gradient("#FF6A88", "#FF9A8B", 270), planType = 0, viewType = 2),
            GradientModelLocal(1027, gradient = Gradient("#FF5ACD", "#FBDA61", 270), planType = 0, viewType = 2),
            GradientModelLocal(1028, gradient = Gradient("#16A085", "#F4D03F", 270), planType = 0, viewType = 2),
            GradientModelLocal(1029, gradient = Gradient("#FFBBEC", "#A9C9FF", 270), planType = 0, viewType = 2),
            GradientModelLocal(1030, gradient = Gradient("#9FACE6", "#74EBD5", 270), planType = 0, viewType = 2),
            GradientModelLocal(1031, gradient = Gradient("#F76B1C", "#FAD961", 270), planType = 0, viewType = 2)
        )
        // Like the wallpaper mapping, this drops viewType and keeps id, category, gradient and
        // planType.
        val firebaseGradients = gradientDomainList.map { domain ->
            GradientModelFirebase(
                id = domain.id,
                category = domain.category,
                gradient = domain.gradient,
                planType = domain.planType
            )
        }
        // Uses the database instance for this explicit URL rather than the app's default instance.
        val firebaseDatabase =
            FirebaseDatabase.getInstance("https://themes-database.example/")
        // The match ignores case. Null or any other string writes under "Release".
        val node = if (type.equals("Debug", ignoreCase = true)) "Debug" else "Release"

        // Writes go to Themes/<node>/Wallpapers and Themes/<node>/Gradients.
        val ref = firebaseDatabase.getReference("Themes").child(node)
        // setValue replaces everything at the child with the list. The database stores a list as
        // child nodes keyed by index, so entries missing from this list are removed there.
        val uploadWallpapers: Task<Void> = ref.child("Wallpapers").setValue(firebaseListString)
        // The toast is shown only if the fragment is still attached when the write completes. It
        // uses the application context so it does not hold on to the fragment's context.
        uploadWallpapers.addOnSuccessListener {
            context?.let {
                Toast.makeText(it.applicationContext, "Data uploaded successfully", Toast.LENGTH_SHORT).show()
            }
        }.addOnFailureListener{
            // The failure toast shows the exception's toString text.
            t ->
            val messege = t.toString()
            context?.let {
                Toast.makeText(it.applicationContext, messege, Toast.LENGTH_SHORT).show()
            }
        }

        // This write is started independently of the wallpaper write, not chained after it. One
        // can succeed while the other fails, and when both succeed the success message appears
        // twice.
        val uploadGradients: Task<Void> = ref.child("Gradients").setValue(firebaseGradients)
        uploadGradients.addOnSuccessListener {
            // requireContext cannot throw here because the null check just before it confirms the
            // fragment is attached.
            if (context != null) {
                Toast.makeText(requireContext(), "Data uploaded successfully", Toast.LENGTH_SHORT).show()
            }
        }.addOnFailureListener{
                t ->
            context?.let {
                Toast.makeText(it, t.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
