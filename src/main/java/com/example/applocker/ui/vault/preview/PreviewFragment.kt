/*
 * Shows one vault media item passed through navigation arguments, wires its back, unhide, delete
 * and share buttons to action objects, and reacts to the vault view model's state. onViewCreated
 * stores the arguments in selectedPost and mode before it starts the image loader or attaches any
 * handler. ViewStateHandler turns each emitted VaultResult into progress-dialog changes, and every
 * state other than Idle and Empty ends by running PreviewDismissAction. onDestroy calls
 * resetLoadState on the shared view model.
 */
package com.example.applocker.ui.vault.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.permission.BaseVaultFragment
import com.example.applocker.data.entities.MediaDetail
import databinding.FragmentPreviewBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.android.ext.android.inject
import app.vault.VaultResult
import storage.TinyDb
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.vault.preview.BackNavigationClick
import app.vault.preview.DeleteClickListener
import app.vault.preview.BackPressCallback as PreviewBackPressCallback
import app.vault.preview.PreviewDismissAction
import app.vault.preview.PreviewFragmentArgs
import app.vault.preview.PreviewImageLoader
import app.vault.preview.PreviewOpenAction
import app.vault.preview.UnhideDispatchClick

/** A simple [Fragment] subclass. */
class PreviewFragment : BaseVaultFragment() {
    /**
     * Null until onCreateView inflates it, so view code reaches it only through safe calls.
     */
    var binding: FragmentPreviewBinding? = null
    var selectedPost: MediaDetail? = null
    /**
     * Filled from the navigation arguments; the value "UnHide" hides the button container.
     */
    var mode: String = ""
    val tinyDb: TinyDb by inject()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.log("onCreateView")
        binding = FragmentPreviewBinding.inflate(layoutInflater)

        // The !! cannot fail here because binding was assigned on the line above.
        return binding?.root!!
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("onDestroy ")
        // The reset runs when the fragment itself is destroyed, not when only its view is
        // destroyed.
        vaultViewModel.resetLoadState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navArgs delegate reads the fragment's argument bundle when args is first accessed.
        val args: PreviewFragmentArgs by navArgs()
        selectedPost = args.argMediaItem
        mode = args.argFrom
        AppLogger.log("onCreate selectedPost: $selectedPost")

        // An exact, case-sensitive match on "UnHide"; any other value leaves the buttons visible.
        if (mode == "UnHide") {
            binding?.consButtonView?.let { AppHelper.hideView(it) }
        }


        // The loader starts only when the arguments carry a non-null media item.
        selectedPost?.let { withFragmentActivity(PreviewImageLoader(it, this)) }

        binding?.apply {
            AppHelper.setOnViewClick(backBtn, BackNavigationClick(this@PreviewFragment))
            // Because the callback is tied to viewLifecycleOwner, it is removed when this view is
            // destroyed, so a recreated view does not stack duplicates.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                PreviewBackPressCallback(this@PreviewFragment)
            )

            AppHelper.setOnViewClick(btnUnhide, UnhideDispatchClick(this@PreviewFragment))
            AppHelper.setOnViewClick(btnDelete, DeleteClickListener(this@PreviewFragment))
            AppHelper.setOnViewClick(btnShare, PreviewOpenAction(this@PreviewFragment))

        }


        // Observe the state of the running vault operation
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycleScope, so collection ends when the view is destroyed
            // and starts again with a new view.
            vaultViewModel.vaultState.collect(ViewStateHandler(this@PreviewFragment))
        }

    }


    class ViewStateHandler(private val fragment: PreviewFragment) :
        FlowCollector<VaultResult> {

        /**
         * Called once for each state the flow emits, on the collecting coroutine.
         */
        override suspend fun emit(value: VaultResult) {
            when (value) {

                is VaultResult.Idle -> {
                    AppLogger.log("Idle: ")

                }
                is VaultResult.Empty -> {
                    // Empty is treated as the in-progress state here; only the unhide reports it.
                    AppLogger.log("InProgress: ")
                    fragment.showProgressDialog("UnHide", "1")
                }
                is VaultResult.Complete -> {
                    AppLogger.log("Complete: " + value.message)
                    fragment.dismissProgressDialog()
                    // Completion and failure end the same way, so the dialog closes whatever the
                    // outcome.
                    fragment.withFragmentActivity(PreviewDismissAction(fragment))
                }
                is VaultResult.Error -> {
                    AppLogger.logError("Error: " + value.message)
                    fragment.dismissProgressDialog()
                    fragment.withFragmentActivity(PreviewDismissAction(fragment))
                }
                else -> {
                    // Catches any VaultResult subtype not matched above and dismisses, as on
                    // error.
                    AppLogger.logError("else state:")
                    fragment.dismissProgressDialog()
                    fragment.withFragmentActivity(PreviewDismissAction(fragment))
                }
            }

        }
    }
}
