/*
 * Shows intruder photos full screen in a swipeable pager built from the images of the
 * activity-scoped MainViewModel. It opens at the position passed in its arguments. onCreateView
 * binds the layout and reads that position. onViewCreated then builds the adapter, wires the page,
 * back, delete and share listeners, and registers a back-press callback. bindImageInfo fills the
 * name, photo, date and time for one index. The listener classes receive this fragment so they can
 * reach its binding, adapter and images.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.gallery.ui.ImageViewerPagerAdapter
import databinding.FullScreenImageBinding
import imageviewer.BackClickListener
import imageviewer.DeleteClickListener
import imageviewer.PageChangeListener
import sharedlisteners.ShareClickListener
import app.dialogs.withFragmentActivity
import app.viewmodels.MainViewModel
import com.bumptech.glide.Glide
import com.example.applocker.data.entities.Images
import com.example.applocker.ui.activity.MainActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FullScreenImage : Fragment() {
    internal lateinit var binding: FullScreenImageBinding
    internal var imageFile: File? = null

    companion object {
        private const val INITIAL_POSITION = 0
    }

    internal var adapter: ImageViewerPagerAdapter? = null
    /**
     * Stays 0 when there is no arguments bundle, and getInt also yields 0 for a missing key.
     */
    private var position: Int? = INITIAL_POSITION
    internal var images: ArrayList<Images> = ArrayList()
    internal val viewModel: MainViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_full_screen_image, container, false)
        binding = FullScreenImageBinding.bind(root)

        arguments?.let {
            position = it.getInt("position")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the adapter below, which is built from this list.
        images = viewModel.images
        adapter = ImageViewerPagerAdapter(requireContext(), images)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(createPageChangeListener())
        // Any exception from moving to the start page is swallowed.
        try {
            position?.let { binding.viewPager.setCurrentItem(it, true) }
        } catch (e: Exception) {
        }
        binding.backBtn.setOnClickListener(createBackClickListener())
        binding.deleteBtn.setOnClickListener(createDeleteClickListener(view))
        binding.shareBtn.setOnClickListener(createShareClickListener())
        position?.let { bindImageInfo(it) }

        // The callback is tied to the view lifecycle, and the cast assumes the host is
        // MainActivity.
        withFragmentActivity { mActivity ->
            (mActivity as MainActivity).onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                FullScreenBackCallback(this@FullScreenImage, mActivity)
            )
        }
    }

    /** Leaves the viewer for the gallery. */
    fun onBackPress() = withFragmentActivity(FinishFragmentAction(this))

    private fun createPageChangeListener() = PageChangeListener(this)
    private fun createBackClickListener() = BackClickListener(this)
    private fun createDeleteClickListener(view: View) = DeleteClickListener(0, this, view)
    private fun createShareClickListener() = ShareClickListener(this, 1)

    /**
     * The name and timestamp come from the adapter's imagesList, while the photo path comes from
     * images. The timestamp's milliseconds become a yyyy-MM-dd date and a 12-hour hh:mm:ss time
     * with an AM/PM marker. Throws if adapter is null or the position is out of range.
     */
    internal fun bindImageInfo(position: Int) {
        binding.appName.text = adapter!!.imagesList[position].appName
        withFragmentActivity {
            Glide.with(it.applicationContext).load(images[position].path)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_image).into(binding.userImage)
        }
        binding.date.text = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(Date(adapter!!.imagesList[position].timestamp))
        binding.time.text =
            SimpleDateFormat("hh:mm:ss aa", Locale.getDefault()).format(
                Date(
                    adapter!!.imagesList[position].timestamp
                )
            )
    }
}
