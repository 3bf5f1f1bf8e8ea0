/*
 * Video tab of the vault. It inflates fragment_videos into a nullable IncludedRecyclerBinding,
 * fills the empty-state texts, requests all videos from the view model and attaches the add-video
 * click handlers. The observer setup is posted to the view's message queue through
 * ObserveMediaListAction. FunctionObserver lets a plain function serve as a LiveData Observer.
 */
package app.vault.media

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.ui.binding.IncludedRecyclerBinding
import app.gallery.MediaAdapter
import app.permission.BaseVaultFragment
import app.dialogs.setOnViewClick
import app.dialogs.withFragmentActivity
import logging.AppLogger
import storage.TinyDb
import org.koin.android.ext.android.inject

class VideosFragment : BaseVaultFragment() {
    /**
     * Set in onCreateView. If it is null, onViewCreated skips the view setup blocks.
     */
    var binding: IncludedRecyclerBinding? = null
    lateinit var adapter: MediaAdapter

    val adManager: TinyDb by inject()
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("onViewCreated")
        binding?.let {
            it.EmptyMedia.btnAddMedia.text =
                resources.getString(R.string.add_video)
            it.EmptyMedia.title.text =
                    resources.getString(R.string.text_no_video_found)
            it.EmptyMedia.image.setImageResource(R.drawable.ic_no_file_found)
        }
        vaultViewModel.getAllVideos()
        try {
            // The try covers only the posting. An exception inside the posted lambda is thrown
            // later, outside this catch.
            this.view?.post { withFragmentActivity(ObserveMediaListAction(this)) }
        } catch (e: Exception) {
            AppLogger.log("Exception :$e")
        }
        binding?.let {
            it.EmptyMedia.btnAddMedia.setOnViewClick(AddVideoClickHandler(this))
            it.floatingButton.setOnViewClick(FloatingAddVideoClickHandler(this))
        }

    }
    /**
     * Untyped Observer, so one function can observe LiveData of any element type. The function
     * receives the raw value, null included.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, since the fragment framework attaches the returned
        // view to the container.
        val rootView = inflater.inflate(R.layout.fragment_videos, container, false)
        binding = IncludedRecyclerBinding.bind(rootView)
        return rootView
    }

}
