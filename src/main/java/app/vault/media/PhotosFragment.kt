/*
 * Fragment that lists photos in a RecyclerView and shows an empty-state layout when there are
 * none. onCreateView builds the view binding by hand. onViewCreated fills the empty-state texts,
 * asks the view model for photos, posts LiveDataObserverSetup and attaches the two add-photo click
 * listeners. FunctionObserver adapts a MediaListObserver to a LiveData Observer.
 */
package app.vault.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.gallery.MediaAdapter
import logging.AppLogger
import app.permission.BaseVaultFragment
import storage.TinyDb
import app.ui.binding.EmptyMediaBinding
import app.ui.binding.RecyclerBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlin.jvm.internal.FunctionAdapter
import org.koin.android.ext.android.inject

class PhotosFragment : BaseVaultFragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Only onCreateView sets this; onViewCreated skips its view setup while it is null.
     */
    var binding: RecyclerBinding? = null
    var adapter: MediaAdapter? = null
    /**
     * Koin resolves the TinyDb on the first read of value, not when the fragment is built.
     */
    val adManager: Lazy<TinyDb> = inject()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_photos, container, false)
        // Id of the view that is looked up next; reported if it is missing
        var missingId = R.id.EmptyMedia
        // Each successful lookup advances missingId to the next view, so any failed lookup makes
        // the exception name the first missing view. For example, a layout without floatingButton
        // fails with that ID's resource name.
        rootView.findViewById<View>(R.id.EmptyMedia)?.let { emptyView ->
            EmptyMediaBinding.bind(emptyView).let { emptyMediaBinding ->
                missingId = R.id.floatingButton
                rootView.findViewById<ImageView>(R.id.floatingButton)?.let { floatingButton ->
                    missingId = R.id.rvDetail
                    rootView.findViewById<RecyclerView>(R.id.rvDetail)?.let { recyclerView ->
                        binding = RecyclerBinding(
                            rootView as ConstraintLayout,
                            emptyMediaBinding,
                            floatingButton,
                            recyclerView,
                        )
                        return rootView
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("onViewCreated")
        val resource = resources
        binding?.let {
            it.EmptyMedia.btnAddMedia.text = resource.getString(R.string.add_photo)
            it.EmptyMedia.title.text = resource.getString(R.string.text_no_media_found)
            it.EmptyMedia.image.setImageResource(R.drawable.ic_no_file_found)
        }
        // This requests photos before the observer is attached by the posted task below.
        vaultViewModel.getHideDbPhoto()
        try {
            // post runs the setup after onViewCreated returns; only exceptions thrown while
            // posting are caught and logged, not those inside the task.
            this.view?.post { withFragmentActivity(LiveDataObserverSetup(this)) }
        } catch (e: Exception) {
            AppLogger.log("Exception :" + e.message)
        }
        binding?.let {
            AppHelper.setOnViewClick(it.EmptyMedia.btnAddMedia, AddPhotoClickListener(this))
            AppHelper.setOnViewClick(it.floatingButton, AddPhotoFabClickListener(this))
        }
    }

    /**
     * equals and hashCode follow the wrapped function, so two wrappers around the same
     * MediaListObserver compare equal.
     */
    class FunctionObserver(private val function: MediaListObserver) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // It is equal only to an Observer that is also a FunctionAdapter with an equal
            // delegate; anything else, null included, is unequal.
            if (other is Observer<*>) {
                if (other is FunctionAdapter) {
                    return function == other.getFunctionDelegate()
                }
            }
            return false
        }

        /**
         * Hashing the same delegate keeps this consistent with equals.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }
    }

}
