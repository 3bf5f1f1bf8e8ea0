/*
 * Shows the view model's captured images in a swipeable pager, opening at the index passed as the
 * "position" argument, and fills in the app name, attempt count, date and time for a chosen index
 * through setData. onCreateView must run first, because it inflates the binding and reads the
 * position that onViewCreated then uses. onViewCreated wires the adapter, the page listener and
 * the buttons. The back button and system back both go through navigateBack. Sharing copies
 * imageFile into an external cache folder on the IO dispatcher, then offers it through a
 * FileProvider chooser on the main thread.
 */
package com.example.applocker.ui.fragments.settings.intruder_selfie.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Images
import com.example.applocker.ui.MainActivity

import adapters.ImagePagerAdapter
import databinding.GalleryBinding
import extensions.changeStatusBarColor
import extensions.isUriValid
import extensions.withActivity
import k2.d_2
import listeners.PageChangeListener
import logging.debugLog
import utils.exceptionHandler
import vb.a_2
import viewmodels.AppSettingsViewModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FullScreenImage : Fragment() {

    /**
     * Built on first access; the lambda hands over the hosting activity cast to
     * ViewModelStoreOwner, so it must only be read while the fragment is attached.
     */
    private val viewModel by lazy { a_2.a(this, AppSettingsViewModel::class) { activity as ViewModelStoreOwner } }
    lateinit var binding: GalleryBinding
    /**
     * Starts at 0 and is replaced from the arguments; Bundle.getInt gives 0 when the "position"
     * key is absent.
     */
    private var position: Int? = 0
    private  var images: ArrayList<Images> = ArrayList()
    private var adapter : ImagePagerAdapter?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GalleryBinding.inflate(inflater, container, false)
        if (arguments!=null) {
            position = arguments?.getInt("position")
        }
        return binding.root
    }
    var imageFile: File? = null

    override fun onDestroy() {
        super.onDestroy()
        debugLog("fullScreen->onDestroy")
    }
    override fun onResume() {
        super.onResume()
        // Posting delays the call until the view's message queue runs it on the UI thread, after
        // the current resume work.
        view?.post {
            withActivity(DelayedActivityLambda)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        images = viewModel.imageList
        adapter = ImagePagerAdapter(requireContext(), images)
        // The adapter is attached before setCurrentItem so the requested page can be looked up.
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
        // Any exception from moving to the start page is swallowed, leaving the pager where it
        // was.
        try {
            position?.let {
                binding.viewPager.setCurrentItem(it, true)
            }
        }catch (e:Exception){
        }
        binding.backBtn.setOnClickListener {
            withActivity { navigateBack(it) }
        }
        binding.deleteBtn.setOnClickListener {
        }
        binding.shareBtn.setOnClickListener {
            activity?.let {
                // Runs in the fragment's lifecycleScope, so the copy is cancelled if the fragment
                // is destroyed.
                lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                    copyToCache(it)
                }
            }
        }
        // The initial position must be a valid index into the adapter's images, or setData throws.
        position?.let {
            setData(it)
        }
        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed; the
        // cast throws if the host is not MainActivity.
        withActivity { mActivity ->
            (mActivity as MainActivity).onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navigateBack(mActivity)
                    }
                })
        }
    }

    private fun navigateBack(activity: Activity) {
        // The status bar colour is restored before d_2.a(this).m() runs.
        activity.changeStatusBarColor(R.color.app_main_background_color, activity)
        d_2.a(this).m()
    }

    // Copies the current image into the cache directory and shares the copy
    private suspend fun copyToCache(activity: Activity) {
        val cacheFile = File(activity.externalCacheDirs[0], "AppLockerCache")
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }

        // The millisecond timestamp names the copy, so each share writes a new file, such as
        // "<millis>.jpg".
        val timestamp = System.currentTimeMillis()
        val cachedPath = "${cacheFile.path}${File.separator}$timestamp.jpg"

        // Throws if imageFile is null or the target already exists; the failure ends the
        // coroutine, whose context carries exceptionHandler.
        imageFile!!.copyTo(File(cachedPath))

        withContext(Dispatchers.Main + exceptionHandler) {
            // Parsing a bare path gives a scheme-less Uri whose path is the file path, which
            // shareFile turns back into a File.
            val cachedImageUri = Uri.parse(cachedPath)
            if (activity.isUriValid(cachedImageUri)) activity.shareFile(cachedImageUri)
            else {
                Toast.makeText(activity, activity.getString(R.string.image_not_exist), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * The name is set at once and the attempt count is looked up by app name on IO and then posted
     * on Main. Date and time use the default locale, for example "yyyy-MM-dd" for the date and the
     * 12-hour "hh:mm:ss aa" for the time.
     */
    fun setData(index: Int) {
        binding.appName.text =  adapter!!.images[index].appName
        adapter!!.images[index].appName?.let {
            lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                val attempts = viewModel.adStateHolder.lockRepo.lookupAppName(it).toString()
                withContext(Dispatchers.Main + exceptionHandler) {
                    binding.attempts.text = attempts
                }
            }
        }
        val date = Date(adapter!!.images[index].timestamp)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.date.text = simpleDateFormat.format(date)

        val date2 = Date(adapter!!.images[index].timestamp)
        val simpleDateFormat2 = SimpleDateFormat("hh:mm:ss aa", Locale.getDefault())
        binding.time.text = simpleDateFormat2.format(date2)
    }

}

private fun Context.shareFile(myUri: Uri) {
    try {
        // The authority must match a FileProvider declared for the app, or getUriForFile throws,
        // and the catch below logs it.
        val uriForFile = FileProvider.getUriForFile(this, "com.example.applocker.provider", File(myUri.path))
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/octet-stream"
        intent.type = "*/*"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\nHey! I'm using this app to secure my apps\n\nhttps://link.example/app".trimIndent()
        )
        // Lets the receiving app read the content Uri without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
        startActivity(Intent.createChooser(intent, "check this out"))
    } catch (e: Exception) {
        debugLog("share, shareVideo: $e ")
        e.printStackTrace()
    }
}
