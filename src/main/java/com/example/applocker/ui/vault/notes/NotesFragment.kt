/*
 * Runs the notes vault screen. It inflates the view binding, watches the notes list from the
 * repository's notes store, and hands the binding or the fragment to listener objects for the
 * toolbar, search, selection and add actions. Back presses go through handleBack, which reads
 * which toolbar or search bar is visible to decide what to undo. binding stays null until
 * onCreateView inflates it, so it is reached through safe calls. tinyDb and notesAdapter are
 * lateinit and only set in onViewCreated, so any method that uses them must run after that.
 */
package com.example.applocker.ui.vault.notes

import prefs.TinyDB
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import databinding.FragmentNotesBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.NotesModel
import logging.AppLogger
import base.BaseFragment
import notes.AddMediaListener
import notes.AddNoteListener
import notes.BackListener
import notes.CancelSearchListener
import notes.LoadNotesCallback
import notes.NotesAdapter
import notes.NotesListCallback
import notes.SearchCloseListener
import notes.SearchIconListener
import notes.SearchTextWatcher
import notes.ShowHideInterface
import notes.ToggleAllListener
import utils.ActivityState
import utils.LifecycleUtils
import utils.ViewUtils

class NotesFragment : BaseFragment() {
    var binding: FragmentNotesBinding? = null
    lateinit var notesAdapter: NotesAdapter
    var notes: ArrayList<NotesModel> = ArrayList()
    var filteredNotes: ArrayList<NotesModel> = ArrayList()
    lateinit var tinyDb: TinyDB
    var dialog: Dialog? = null
    var searchQuery: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The callback is created enabled, so while this view exists every back press comes here
        // instead of the activity's default handling.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack(this@NotesFragment)
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // stale callback cannot act on a fragment that has no view.
        this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        binding = FragmentNotesBinding.inflate(layoutInflater)
        return binding?.root
    }

    fun showEmptyState(title: String, message: String, showButton: Boolean) {
        binding?.let { binding ->
            ViewUtils.setAnimationTheme(binding.emptyMedia.anim, tinyDb)
            ViewUtils.show(binding.emptyMedia.emptyLayout)
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the message
            // does not shift when the button is hidden.
            binding.emptyMedia.btnAddMedia.visibility =
                if (showButton) View.VISIBLE else View.INVISIBLE
            binding.emptyMedia.btnAddMedia.text = title
            binding.emptyMedia.message.text = message
        }
    }

    fun showDefaultEmptyState() {
        showEmptyState(
            getString(R.string.add_notes),
            getString(R.string.text_no_notes_found),
            true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    fun exitSelectionMode() {
        // notesAdapter is lateinit, so this is only valid after onViewCreated.
        val adapter = notesAdapter
        // The selection is emptied before the handler is told, so the handler receives an empty
        // selection, then the adapter leaves selection mode and redraws every row.
        adapter.getSelectedNotes().clear()
        adapter.getSelectionHandler().onSelectionChanged(adapter.getSelectedNotes())
        adapter.refreshSelection()
        adapter.setSelectionMode(false)
        adapter.notifyDataSetChanged()
        binding?.let {
            ViewUtils.hide(it.selectedToolbar)
            ViewUtils.show(it.unselectedToolbar)
        }
    }

    companion object {
        const val EMPTY_STATE = 0

        // Back press: leaves selection mode first, then closes the search bar, otherwise leaves the notes screen.
        @JvmStatic
        fun handleBack(notesFragment: NotesFragment) {
            val binding = notesFragment.binding
            // Toolbar visibility is the only selection-mode flag checked here, so the adapter's
            // selection mode and the toolbars must be switched together, as exitSelectionMode and
            // the adapter lambda both do.
            if (binding?.selectedToolbar?.visibility == View.VISIBLE) {
                notesFragment.exitSelectionMode()
            } else if (binding?.searchContainer?.visibility == View.VISIBLE) {
                // setText fires the text watcher added in onViewCreated, so clearing the query
                // runs its logic before the bar is hidden.
                binding.searchView.setText("")
                ViewUtils.hide(binding.searchContainer)
                ViewUtils.show(binding.ivSearch)
            } else {
                val navController: NavController = notesFragment.findNavController()
                val currentDestination: NavDestination? = navController.currentDestination
                currentDestination?.let {
                    // Pops only when the current destination is this screen, so a second press
                    // arriving after navigation has moved on does nothing.
                    if (it.id == R.id.notesFragment) {
                        navController.popBackStack()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LifecycleUtils.whenActivityAvailable(this) { activity ->
            if (ActivityState.isForeground(activity))
                // Stores the last-active time in epoch milliseconds, and only when the activity is
                // in the foreground.
                viewModel.setLastActive(System.currentTimeMillis())
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the screen stops so it does not stay open over another screen.
        binding?.searchView?.let { LifecycleUtils.hideKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.logger.d("onViewCreated")
        binding?.root?.setPadding(0, appComponent.topInset, 0, appComponent.bottomInset)
        ViewUtils.logEvent("Notes_screen_shown_99", "Notes_screen_shown_99")
        // tinyDb must be assigned before the next line, because showEmptyState reads it.
        tinyDb = appComponent.dataSources.tinyDb
        showDefaultEmptyState()
        // The adapter invokes this lambda to enter selection mode. It shows the selection toolbar,
        // the reverse of exitSelectionMode, and then runs LoadNotesCallback.
        notesAdapter = NotesAdapter {
            binding?.let { ViewUtils.hide(it.unselectedToolbar) }
            binding?.let { ViewUtils.show(it.selectedToolbar) }
            LifecycleUtils.whenActivityAvailable(
                this,
                LoadNotesCallback(this, "0")
            )
        }
        binding?.rvNotes?.adapter = notesAdapter
        binding?.let { binding ->
            val data = viewModel.repository.notesStore.getNotes()
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // callback never touches a dead binding.
            data.observe(viewLifecycleOwner, Observer(NotesListCallback(binding, this@NotesFragment)))
        }

        binding?.let { binding ->
            binding.checkAllBtn.setOnClickListener(ToggleAllListener(binding, this))

            ViewUtils.setOnClick(binding.searchCloseBtn, SearchCloseListener(binding))

            ViewUtils.setOnClick(binding.ivCancel, CancelSearchListener(this))


            ViewUtils.setOnClick(binding.backBtn, BackListener(this))

            notesAdapter.setShowHideButton(ShowHideInterface(binding, this))

            ViewUtils.setOnClick(binding.emptyMedia.btnAddMedia, AddMediaListener(this))


            ViewUtils.setOnClick(binding.fabAddNotes, AddNoteListener(this))

            ViewUtils.setOnClick(binding.ivSearch, SearchIconListener(binding))

            binding.searchView.addTextChangedListener(SearchTextWatcher(binding, this))
        }


    }


}
