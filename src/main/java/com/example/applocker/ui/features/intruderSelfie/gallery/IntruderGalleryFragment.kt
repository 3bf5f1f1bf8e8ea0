/*
 * Shows a gallery of intruder images and lets the user select some or all of them for deletion.
 * onCreateView looks up each required view by hand and builds the binding, throwing if any view is
 * absent. onViewCreated wires the back, select-all and delete controls, starts image loading and
 * routes system back presses to handleBack. The adapter's callbacks (onImageClicked,
 * onSelectionChanged) and the select-all toggle all share images, selectedImages, allSelected and
 * the adapter's selectionMode, so changing one path means keeping the toolbar title, checkbox and
 * delete button in step with the others. imagesAdapter is lateinit and must be assigned before any
 * of these handlers touch it, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ui.ImageListAdapter
import callbacks.LoadIntruderImages
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Images
import com.example.applocker.ui.activity.MainActivity
import databinding.IntruderGalleryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.dialogs.AppHelper
import app.dialogs.setViewVisibleAnimated
import app.dialogs.showDeleteDialog
import app.dialogs.withFragmentActivity
import app.viewmodels.MainViewModel
import logging.AppLogger
import views.ViewFinder

class IntruderGalleryFragment : Fragment(), ImageListAdapter.SelectionCallback {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Stays null unless every required view was found in onCreateView, so later code reaches views
     * through safe calls or binding?.apply.
     */
    var binding: IntruderGalleryBinding? = null
    val viewModel: MainViewModel by activityViewModel()
    lateinit var imagesAdapter: ImageListAdapter
    /**
     * Adapter positions index straight into this list (see onSelectionChanged), so its order must
     * match what the adapter displays.
     */
    var images: ArrayList<Images> = ArrayList()
    /**
     * Holds the user's current picks; comparing its size with images decides whether everything is
     * selected.
     */
    var selectedImages: ArrayList<Images> = ArrayList()
    /**
     * Flipped by the select-all control and recomputed on every single-item toggle in
     * onSelectionChanged.
     */
    var allSelected: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment framework attaches the returned root
        // itself.
        val root = inflater.inflate(R.layout.fragment_gallery_main, container, false)
        // Id of the view being looked up; reported if the layout lacks it
        var missingId = R.id.app_locker
        // Each step sets missingId before its lookup, so whichever lookup first returns null
        // leaves missingId naming that view. For example, if recycler_view is absent, missingId is
        // R.id.recycler_view when control falls through to the throw. Some views, such as
        // app_locker, constraintLayout, empty_layout_title, imageView2 and textView11, are only
        // checked for presence and are not kept in the binding.
        if ((ViewFinder.findChildViewById<View>(R.id.app_locker, root) as TextView?) != null) {
            missingId = R.id.b_divider
            val bDivider = ViewFinder.findChildViewById<View>(R.id.b_divider, root)
            if (bDivider != null) {
                missingId = R.id.back_btn
                val backBtn = ViewFinder.findChildViewById<View>(R.id.back_btn, root) as ImageView?
                if (backBtn != null) {
                    missingId = R.id.constraintLayout
                    if ((ViewFinder.findChildViewById<View>(R.id.constraintLayout, root) as ConstraintLayout?) != null) {
                        missingId = R.id.delete_btn
                        val deleteBtn = ViewFinder.findChildViewById<View>(R.id.delete_btn, root) as TextView?
                        if (deleteBtn != null) {
                            missingId = R.id.empty_layout
                            val emptyLayout = ViewFinder.findChildViewById<View>(R.id.empty_layout, root) as LinearLayout?
                            if (emptyLayout != null) {
                                missingId = R.id.empty_layout_title
                                if ((ViewFinder.findChildViewById<View>(R.id.empty_layout_title, root) as TextView?) != null) {
                                    missingId = R.id.imageView2
                                    if ((ViewFinder.findChildViewById<View>(R.id.imageView2, root) as ImageView?) != null) {
                                        missingId = R.id.lnSelection
                                        val lnSelection = ViewFinder.findChildViewById<View>(R.id.lnSelection, root) as LinearLayout?
                                        if (lnSelection != null) {
                                            missingId = R.id.menu_delete_btn
                                            val menuDeleteBtn =
                                                ViewFinder.findChildViewById<View>(R.id.menu_delete_btn, root) as AppCompatRadioButton?
                                            if (menuDeleteBtn != null) {
                                                missingId = R.id.recycler_view
                                                val recyclerView =
                                                    ViewFinder.findChildViewById<View>(R.id.recycler_view, root) as RecyclerView?
                                                if (recyclerView != null) {
                                                    missingId = R.id.textView11
                                                    if ((ViewFinder.findChildViewById<View>(R.id.textView11, root) as TextView?) != null) {
                                                        missingId = R.id.toolbarTitle
                                                        val toolbarTitle =
                                                            ViewFinder.findChildViewById<View>(R.id.toolbarTitle, root) as TextView?
                                                        if (toolbarTitle != null) {
                                                            // The layout root must itself be a ConstraintLayout,
                                                            // otherwise this cast throws ClassCastException.
                                                            binding = IntruderGalleryBinding(
                                                                root = root as ConstraintLayout,
                                                                bDivider = bDivider,
                                                                backBtn = backBtn,
                                                                deleteBtn = deleteBtn,
                                                                emptyLayout = emptyLayout,
                                                                lnSelection = lnSelection,
                                                                menuDeleteBtn = menuDeleteBtn,
                                                                recyclerView = recyclerView,
                                                                toolbarTitle = toolbarTitle
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/name form of the missing id.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.apply {
            // The as? cast yields null under any other host activity, so the bar colours are then
            // left unchanged.
            applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)
        }
        binding?.apply {
            backBtn.setOnClickListener { handleBack() }
            // Acts as a three-state control. Outside selection mode it enters selection mode. If
            // everything is already selected it clears the selection. Otherwise it selects all.
            // Example: with 5 images and 2 picked, a tap takes the last branch, so selectedImages
            // becomes all 5 and the title reads "5 Selected".
            lnSelection.setOnClickListener {
                withFragmentActivity(this@IntruderGalleryFragment) { currentActivity ->
                    if (images.isNotEmpty()) {
                        // Entering selection mode keeps selectedImages as it is, so the title
                        // shows its current size; after handleBack has cleared it, this is 0.
                        if (!imagesAdapter.selectionMode) {
                            menuDeleteBtn.isChecked = false
                            imagesAdapter.updateSelectionMode(true)
                            toolbarTitle.text = "${selectedImages.size} Selected"
                            backBtn.setImageDrawable(
                                ContextCompat.getDrawable(currentActivity, R.drawable.close_small)
                            )
                        } else if (allSelected) {
                            allSelected = false
                            imagesAdapter.selectAll(allSelected)
                            // Clearing right after the adapter deselects everything keeps the list
                            // in step with what is shown as checked.
                            selectedImages.clear()
                            menuDeleteBtn.isChecked = false
                            setSelectionVisible(deleteBtn, false)
                            toolbarTitle.text = "${selectedImages.size} Selected"
                        } else {
                            allSelected = true
                            imagesAdapter.selectAll(allSelected)
                            menuDeleteBtn.isChecked = true
                            // Clearing before addAll keeps items that were already picked from
                            // appearing twice.
                            selectedImages.clear()
                            selectedImages.addAll(images)
                            setSelectionVisible(deleteBtn, true)
                            toolbarTitle.text = "${selectedImages.size} Selected"
                        }
                    } else {
                        // With no images, only a toast is shown and no selection state changes.
                        Toast.makeText(
                            currentActivity,
                            getString(R.string.no_item),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            deleteBtn.setOnClickListener {
                withFragmentActivity(this@IntruderGalleryFragment) { currentActivity ->
                    currentActivity.showDeleteDialog(RefreshGalleryLambda(this@IntruderGalleryFragment))
                }
            }
        }
        withFragmentActivity(
            this@IntruderGalleryFragment,
            LoadIntruderImages(this@IntruderGalleryFragment)
        )

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Because it is created enabled, every system back press goes to handleBack while this
        // view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppLogger.c("BackPress called")
                handleBack()
            }
        })
    }

    /**
     * A back action first leaves selection mode. Only when the fragment is not selecting does it
     * navigate away, so one press never discards a selection and leaves the screen at once.
     */
    fun handleBack() {
        binding?.apply {
            if (imagesAdapter.selectionMode) {
                // Resets every piece of selection state together (flag, list, adapter mode, delete
                // button, selection bar, icon and title) so that none keeps a value left over from
                // the previous session.
                allSelected = false
                selectedImages.clear()
                imagesAdapter.updateSelectionMode(false)
                setSelectionVisible(deleteBtn, false)
                AppHelper.hideView(lnSelection)
                activity?.apply {
                    backBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.back_arrow))
                    toolbarTitle.text = getString(R.string.gallery)
                }
            } else {
                NavHostFragment.findNavController(this@IntruderGalleryFragment).navigateUp()
            }
        }
    }

    /**
     * The viewer is opened from a coroutine on the IO dispatcher with AppHelper's exception
     * handler, and receives the whole images list plus the clicked uri and position.
     */
    override fun onImageClicked(imageView: ImageView, uri: String, pos: Int) {
        activity?.let { currentActivity ->
            lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                ImageViewerDialog().invoke(
                    currentActivity, images, uri, pos
                )
            }
        }
    }

    /**
     * Called by the adapter for every single-item toggle. It updates the list and title, then
     * recomputes allSelected and the delete button from the new list size.
     */
    override fun onSelectionChanged(
        position: Int,
        isSelected: Boolean
    ) {
        withFragmentActivity(this@IntruderGalleryFragment) {
            if (isSelected) {
                binding?.lnSelection?.let { AppHelper.showView(it) }
                // Throws IndexOutOfBoundsException if the adapter reports a position beyond the
                // images list.
                selectedImages.add(images[position])
                binding?.toolbarTitle?.text = "${selectedImages.size} Selected"
                AppLogger.c("selectionListSize Base 1: ${selectedImages.size} , ")
            } else {
                binding?.lnSelection?.let { AppHelper.showView(it) }
                selectedImages.remove(images[position])
                binding?.toolbarTitle?.text = "${selectedImages.size} Selected"
                AppLogger.c("selectionListSize Base 2: ${selectedImages.size} , ")
            }
            activity?.apply {
                binding?.backBtn?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.close_small
                    )
                )
            }
            AppLogger.c("selectionListSize Base: ${selectedImages.size} , ")
            // Example: with 4 images, picking the fourth makes the size 4, which equals
            // images.size, so allSelected becomes true and the checkbox is checked. Unpicking the
            // last remaining item makes the size 0, so the else branch hides the delete button.
            if (selectedImages.size >= 1) {
                if (selectedImages.size == images.size) {
                    allSelected = true
                    binding?.menuDeleteBtn?.isChecked = true
                    AppLogger.c("selectionListSize 1: ${selectedImages.size} , ")
                } else {
                    allSelected = false
                    binding?.menuDeleteBtn?.isChecked = false
                    AppLogger.c("selectionListSize 2: ${selectedImages.size} , ")
                }
                setSelectionVisible(binding?.deleteBtn, true)
            } else {
                // With nothing picked, the checkbox, flag and delete button are all reset to the
                // empty state.
                binding?.menuDeleteBtn?.isChecked = false
                AppLogger.c("selectionListSize 3: ${selectedImages.size} , ")
                selectedImages.clear()
                allSelected = false
                setSelectionVisible(binding?.deleteBtn, false)
            }
        }
        AppLogger.c("addRemoveSingleSelection2: add $isSelected ${selectedImages.size}")
    }

    /**
     * While the delete button is visible, adds 100 pixels of bottom padding with clipToPadding
     * off, so items can scroll through the padded area. Hiding the button restores zero padding
     * and clipping.
     */
    fun setSelectionVisible(view: TextView?, isSelected: Boolean) {
        if (isSelected) {
            binding?.recyclerView?.clipToPadding = false
            binding?.recyclerView?.setPadding(0, 0, 0, 100)
        } else {
            binding?.recyclerView?.clipToPadding = true
            binding?.recyclerView?.setPadding(0, 0, 0, 0)
        }
        setViewVisibleAnimated(view, isSelected)
    }
}
