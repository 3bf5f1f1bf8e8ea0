/*
 * Shows stored images in a three-column grid and runs a selection mode for deleting them.
 * Selection state lives in the public fields images, selectedImages and allSelected. Adapter
 * callbacks change that state here, and MenuDeleteAction changes it directly. Each change is
 * mirrored into the title, the back and menu icons and the delete button. The back button and the
 * system back key both go through exitSelectionMode. binding is set in onCreateView and
 * imagesAdapter in onViewCreated, and both must exist before any selection callback or menu action
 * runs.
 */
package com.example.applocker.ui.fragments.settings.intruder_selfie.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Images
import h6.DeleteClickListener
import h6.ImageLoader
import h6.ImagesObserverCallback
import h6.ObserverWrapper
import k2.NavigationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n6.setVisible
import n6.withActivity
import nc.DebugLog
import q5.GalleryBinding2
import t5.ImagesAdapter
import v6.Analytics
import vb.ViewModelResolver
import w6.AppSettingsViewModel

class GalleryMain : Fragment(), ImagesAdapter.SelectionListener {

    /**
     * Assigned in onCreateView and read directly by MenuDeleteAction, so any access before the
     * view exists throws.
     */
    lateinit var binding: GalleryBinding2
    // The view model is shared through the hosting activity
    private val galleryViewModel: AppSettingsViewModel by lazy {
        ViewModelResolver.resolve(this, AppSettingsViewModel::class) { activity as ViewModelStoreOwner }
    }
    /**
     * True only while every loaded image is selected; MenuDeleteAction reads it to decide between
     * selecting all and clearing all.
     */
    var allSelected = false
    var images = arrayListOf<Images>()
    var selectedImages = arrayListOf<Images>()
    lateinit var imagesAdapter: ImagesAdapter

    companion object{
        const val DEFAULT_POSITION = 0
    }
    /**
     * The position indexes images, so images must be in the same order as the adapter's tiles.
     */
    override fun onSelectionChanged(position: Int, isSelected: Boolean) {
        withActivity {
            if (isSelected) {
                selectedImages.add(images[position])
                binding.title.text = "${selectedImages.size} Selected"
                DebugLog.log("selectionListSize Base 1: ${selectedImages.size} , ")
            } else {
                selectedImages.remove(images[position])
                binding.title.text = "${selectedImages.size} Selected"
                DebugLog.log("selectionListSize Base 2: ${selectedImages.size} , ")
            }
            // The close icon on any selection change marks that back will now leave selection mode
            // rather than the screen.
            activity?.let { context ->
                binding.backBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_small))
            }

            DebugLog.log("selectionListSize Base: ${selectedImages.size} , ")
            // With 4 images, 4 selected gives the checked icon and allSelected true, 3 selected
            // gives unchecked, and 0 hides the delete button.
            if (selectedImages.size >= 1) {
                if (selectedImages.size == images.size) {
                    allSelected = true
                    binding.menuDeleteBtn.setImageDrawable(
                        ContextCompat.getDrawable(it, R.drawable.checked)
                    )
                    DebugLog.log("selectionListSize 1: ${selectedImages.size} , ")
                } else {
                    allSelected = false
                    binding.menuDeleteBtn.setImageDrawable(
                        ContextCompat.getDrawable(it, R.drawable.unchecked1)
                    )
                    DebugLog.log("selectionListSize 2: ${selectedImages.size} , ")
                }
                binding.deleteBtn.updateDeleteButton(true)
            } else {
                binding.menuDeleteBtn.setImageDrawable(
                    ContextCompat.getDrawable(it, R.drawable.unchecked1)
                )
                DebugLog.log("selectionListSize 3: ${selectedImages.size} , ")
                // Resetting allSelected at zero makes the next menu tap select everything instead
                // of clearing.
                selectedImages.clear()
                allSelected = false
                binding.deleteBtn.updateDeleteButton(false)
            }
        }
        DebugLog.log("addRemoveSingleSelection2: add $isSelected ${selectedImages.size}")
    }
    override fun loadImage(imageView: ImageView, uri: String, position: Int) {
        // Loading runs on the IO dispatcher in the fragment's lifecycleScope, with
        // Analytics.exceptionHandler as its handler, and is skipped when no activity is attached.
        activity?.let { lifecycleScope.launch(Dispatchers.IO + Analytics.exceptionHandler) { ImageLoader(this@GalleryMain, position, it, uri) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withActivity {
            Analytics.logEvent("gallery_screen_shown","shown")
        }
    }
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GalleryBinding2.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { exitSelectionMode() }
        // The menu button enters selection mode, then toggles select-all; the logic is in
        // MenuDeleteAction.
        binding.menuDeleteBtn.setOnClickListener { withActivity(MenuDeleteAction(this)) }
        binding.deleteBtn.setOnClickListener(DeleteClickListener(0, this))
        activity?.let { binding.recyclerView.layoutManager= GridLayoutManager(it, 3) }
        imagesAdapter = ImagesAdapter()
     // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
     // stacking observers when the view is recreated.
     galleryViewModel.repository.dao.getImages()
         .observe(viewLifecycleOwner, ObserverWrapper( ImagesObserverCallback(this)))
        // The callback stays enabled and tied to the view lifecycle, so it takes every back press;
        // exitSelectionMode then navigates back itself when not selecting.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    DebugLog.log("backpress called")
                    exitSelectionMode()
                }
            })

    }


    /**
     * Inside selection mode this resets state, adapter, icons and title; outside it, it leaves the
     * screen.
     */
    fun exitSelectionMode() {
        if (imagesAdapter.isSelectionMode) {
            allSelected=false
            selectedImages.clear()
            imagesAdapter.setSelectionMode(false)
            binding.deleteBtn.updateDeleteButton(false)
            activity?.let {
                binding.menuDeleteBtn.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_delete_white))
                binding.backBtn.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.back_arrow))
                binding.title.text = it.getString(R.string.gallery)
            }
    }else{
        NavigationHelper.findNavController(this).navigateBack()
    }
    }
    /**
     * Defined inside the fragment so it can reach binding; 100 px of bottom padding with
     * clipToPadding off keeps the last grid row scrollable above the shown delete button.
     */
    fun TextView.updateDeleteButton(show: Boolean) {
        if (show) {
            binding.recyclerView.clipToPadding = false
            binding.recyclerView.setPadding(0, 0, 0, 100)
        } else {
            binding.recyclerView.clipToPadding = true
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }
        this@updateDeleteButton.setVisible(show)
    }


}
