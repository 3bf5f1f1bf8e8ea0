/*
 * Shows the vault's hidden images or videos in a selectable list and runs bulk share, unhide and
 * delete actions on the selected items. onViewCreated reads the category and start index from the
 * navigation arguments and builds a MediaAdapter over the matching hidden list. It then hands this
 * fragment to listener objects on the bottom bar buttons and collects the view model's loadState.
 * Each adapter selection callback flows into updateSelectedCount and updateSelectAllState, which
 * keep the count label, the action bar and the select-all checkbox in step. Complete, Error and
 * any unmatched state end in onActionComplete, which clears the transform flag, resets the load
 * state, dismisses the progress dialog and exits.
 */
package com.example.applocker.ui.vault.hide

import app.gallery.MediaAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.permission.BaseVaultFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import com.example.applocker.ui.activity.MainActivity
import app.ui.binding.ListScreenBinding
import app.dialogs.hideView
import app.dialogs.setOnViewClick
import app.dialogs.showView
import app.dialogs.withFragmentActivity
import app.lorsario.BackClickListener
import app.lorsario.CheckedColorListener
import app.lorsario.DeleteClickListener
import app.lorsario.ExitAction
import app.lorsario.HideMediaFragmentArgs
import app.lorsario.LayoutManagerSetter
import app.lorsario.MultiShareClickListener
import app.lorsario.ToggleSelectClickListener
import app.lorsario.UnhideConfirmClickListener
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.launch
import logging.AppLogger
import app.vault.VaultResult

class HideMediaFragment : BaseVaultFragment(), KoinComponent {

    /**
     * Set in onCreateView; the methods here reach views only through a null check, so calls made
     * without a view do nothing.
     */
    var binding: ListScreenBinding? = null
    /**
     * Each call to showMediaList with a non-empty list replaces this with a fresh adapter. While
     * it is null, updateSelectedCount skips its work and updateSelectAllState treats the selection
     * as zero.
     */
    var feature: MediaAdapter? = null
    /** The selection helpers' name for [feature]. */
    val adapter get() = feature
    /**
     * Read only by the Empty branch, to choose the "Delete" progress dialog over "UnHide".
     */
    var isDeleteMode = false

    /**
     * Compared exactly with "Image" and "Video"; any other value leaves no list built.
     */
    var mediaType = ""
    var selectedPosition: Int = 0
    /**
     * The count as text, refreshed by updateSelectedCount. The Counting branch passes it to
     * updateItemCount as the total beside the running number.
     */
    var selectedItemCount = "0"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ListScreenBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root
    }


    override fun onDestroy() {
        super.onDestroy()
        isDeleteMode = false
        // This can run a second time after onActionComplete has already called resetLoadState().
        vaultViewModel.resetLoadState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve media type and selected index from navigation arguments
        val args: HideMediaFragmentArgs by navArgs()
        mediaType = args.argCatg
        // showMediaList uses this index to scroll, but only for lists longer than 12.
        selectedPosition = args.selectedIndex

        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)


        // Load and display media based on the selected type; failures are ignored
        try {
            // Both branches draw the list first and then derive the label and bar state from it.
            // For example, with 20 images and none selected, the label reads "0", the bar is
            // hidden and the checkbox is unchecked.
            when (mediaType) {
                "Image" -> {
                    vaultViewModel.mediaState.allHiddenImages?.let { imageList ->
                        AppLogger.instance.warn(" list: ${imageList.size}")


                        showMediaList(imageList)
                        updateSelectedCount()
                        updateSelectAllState(true)

                    }
                }

                "Video" -> {
                    vaultViewModel.mediaState.allHiddenVideos?.let { videoList ->
                        AppLogger.instance.warn(" list: ${videoList.size}")


                        showMediaList(videoList)
                        updateSelectedCount()
                        updateSelectAllState(true)

                    }
                }
            }
        } catch (e: Exception) {
        }

        // Set up click listeners for UI components
        binding?.apply {
            btnShare.setOnViewClick(MultiShareClickListener(this@HideMediaFragment))
            cancelSelection.setOnViewClick(BackClickListener(this@HideMediaFragment))
            rlAll.setOnViewClick(ToggleSelectClickListener(this@apply, this@HideMediaFragment))
            checkboxAll.setOnCheckedChangeListener(CheckedColorListener(this@apply))
            btnUnhide.setOnViewClick(UnhideConfirmClickListener(this@HideMediaFragment))
            btnDelete.setOnViewClick(DeleteClickListener(this@HideMediaFragment))
        }


        // Observe changes in the task state
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so collecting goes on until the fragment
            // itself is destroyed, not just its view.
            vaultViewModel.loadState.collect { state ->
                when (state) {
                    is VaultResult.Idle -> {
                        AppLogger.instance.info("Idle: ")
                    }

                    is VaultResult.Empty -> {
                        AppLogger.instance.info("InProgress: ")
                        // Empty marks the start of a run, so the dialog opens with a progress of
                        // "0".
                        if (isDeleteMode) {
                            showProgressDialog("Delete", "0")
                        } else {
                            showProgressDialog("UnHide", "0")
                        }
                    }

                    is VaultResult.Counting -> {
                        AppLogger.instance.warn("Counting: ${state.hidingNum} ")

                        // For example, with 5 items selected and hidingNum at 3, this passes "5"
                        // and 3.
                        updateItemCount(selectedItemCount, state.hidingNum)

                    }

                    is VaultResult.Complete -> {
                        AppLogger.instance.info("Complete: ${state.message}")
                        onActionComplete()
                    }

                    is VaultResult.Error -> {
                        AppLogger.instance.warn("Error: ${state.message}")
                        // Errors close the screen the same way a successful run does.
                        onActionComplete()
                    }

                    else -> {
                        AppLogger.instance.warn("else state:")
                        onActionComplete()
                    }
                }
            }
        }

    }


    // Function to display media items in a RecyclerView
    fun showMediaList(mediaList: List<MediaDetail>) {
        val binding = binding ?: return
        // Show the media list only if the list is not empty
        if (mediaList.isNotEmpty()) {


            if (binding.rvDetail.visibility != View.VISIBLE) {
                binding.rvDetail.showView()
            }

            // Initialize the adapter for media items
            feature = MediaAdapter( mediaList,
                "Hide",
                { },
                { _, _ ->
                    updateSelectedCount()
                    updateSelectAllState(true)
                })

            // Configure the RecyclerView
            this.binding?.let { withFragmentActivity(LayoutManagerSetter(it, this)) }
            // With no item animator, selection toggles redraw items without change animations.
            binding.rvDetail.itemAnimator = null
            binding.rvDetail.adapter = feature

            // Jump to the selected item when the list is long enough
            Log.e("moveToSelected", "moveToSelected: called pos $selectedPosition")
            // For example, 30 items with selectedPosition 25 scroll to item 25. A list of 12 or
            // fewer, or an index of 30 or more, does not scroll.
            if (mediaList.size > 12 && selectedPosition < mediaList.size) {
                Log.e("moveToSelected", "moveToSelected: called 1")
                val recyclerView = this.binding?.rvDetail
                Log.e("moveToSelected", "moveToSelected: called 2")
                recyclerView?.scrollToPosition(selectedPosition)
            }

        } else {
            binding.rvDetail.hideView()
        }
    }



    /**
     * Passing true can only show the bar. A zero count then hides it again, so true with nothing
     * selected still ends with the bar hidden.
     */
    fun updateSelectAllState(isMultiSelectionEnabled: Boolean) {
        binding?.apply {
            val selectedCount = feature?.mediaList?.count { feature -> feature.isSelected }
            // Show or hide the selection bar based on selection
            if (isMultiSelectionEnabled) {
                AppLogger.instance.info("AppRemote: Enable MultiSelection $isMultiSelectionEnabled")
                rectangleHide.showView()
            }

            binding?.apply {
                if ((selectedCount ?: 0) == 0) {
                    AppLogger.instance.info("AppRemote :first")
                    rectangleHide.hideView()

                    checkboxAll.isChecked = false
                } else {
                    // Checked only when every item is selected: 4 of 4 checks the box, while 3 of
                    // 4 unchecks it.
                    checkboxAll.isChecked = selectedCount == feature?.mediaList?.size
                }
            }
        }
    }

    // Function to update the count of selected media items
    fun updateSelectedCount() {
        // Update the displayed count of selected items
        binding?.let { binding ->
            feature?.let { feature ->
                val selectedCount = feature.mediaList?.count { feature -> feature.isSelected }
                selectedItemCount = selectedCount.toString()
                binding.noSelection.text =
                    "$selectedItemCount ${resources.getString(R.string.selectedNumber)}"
            }

        }

    }


    /**
     * Shared by the Complete, Error and fallback branches. It clears the shared transform flag and
     * resets the load state before dismissing the dialog and leaving through ExitAction.
     */
    fun onActionComplete() {
        // Reset the transform flag after task completion
        vaultViewModel.mediaState.isTransforming = false
        vaultViewModel.resetLoadState()
        dismissProgressDialog()
        withFragmentActivity(ExitAction(this))
    }



    override fun getKoin() = super.getKoin()
}
