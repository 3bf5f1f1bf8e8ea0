/*
 * Edits one note: it either loads an existing note from its arguments ("id", "name",
 * "description") or starts empty, then writes it through viewModel() when the fragment pauses and
 * when the user saves or goes back. saveNote is the only write path. noteId starts at 0, meaning
 * the note is not stored yet; an insert's callback replaces it with the new id so later saves
 * update that note instead of inserting again. Text watchers on both fields enable the save button
 * and warn when a length limit is passed. Every save path shares the lastSaveTime debounce.
 */
package com.example.applocker.ui.vault.notes

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import b9.NotesEditBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.NotesModel
import ii.AppLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qb.BaseFragment
import tb.SaveNoteAction
import zb.adjustForStatusBar
import zb.isDarkTheme
import zb.logEvent
import zb.setClickAction
import zb.showToast
import zb.textString
import zb.themeListener
import zb.updateStatusBar
import zb.withActivity

class EditNotesFragment : BaseFragment() {

    /**
     * Created in onCreateView; members reach it through ?. so calls do nothing while it is null.
     */
    private var binding: NotesEditBinding? = null

    /**
     * 0 means the note has no stored id yet, so saveNote inserts; any other value makes saveNote
     * update that id.
     */
    private var noteId: Int = 0
    /**
     * Filled from the arguments in onViewCreated. saveNote reads the text from the views and uses
     * its own locals, not these fields.
     */
    private var title: String? = null
    private var description: String? = null
    /**
     * Minimum gap in milliseconds between two accepted saveNote calls.
     */
    private var saveIntervalMillis = 500
    private var lastSaveTime: Long = 0

    // Debounced: calls closer together than saveIntervalMillis are ignored.
    private fun saveNote(isAutoSave: Boolean) {
        // With lastSaveTime at 0, the first call passes once the device has been up for more than
        // 500 ms. A manual save followed by onPause 200 ms later writes only once.
        if (SystemClock.elapsedRealtime() - lastSaveTime > saveIntervalMillis) {
            lastSaveTime = SystemClock.elapsedRealtime()
            binding?.apply {
                val title = etTitle.textString().trim().toString()
                val description = etDescription.textString().trim().toString()
                val currentDateString = System.currentTimeMillis()
                // Auto-save writes only when the description is non-empty and never runs
                // SaveNoteAction, so the screen stays open.
                if (isAutoSave) {
                    if (noteId != 0) {
                        if (description.isNotEmpty()) {
                            viewModel().updateNote(
                                buildNote(
                                    noteId, title, description, currentDateString
                                )
                            )
                        }
                    } else if (description.isNotEmpty()) {
                        // The note is built with id 0. The callback stores the returned id so the
                        // next save takes the update branch.
                        viewModel().insertNote(
                            buildNote(
                                DEFAULT_FLAG, title, description, currentDateString
                            )
                        ) { id ->
                            noteId = id.toInt()
                        }
                    }
                } else {
                    // A manual save runs SaveNoteAction in every branch, whether or not it writes.
                    // It writes only when the description is non-empty, even if the title is
                    // empty.
                    if (noteId != 0) {
                        if (title.isNotEmpty() && description.isNotEmpty()) {
                            viewModel().updateNote(
                                buildNote(
                                    noteId, title, description, currentDateString
                                )
                            )
                            withActivity(SaveNoteAction(fragment = this@EditNotesFragment))
                        } else if (description.isNotEmpty()) {
                            viewModel().updateNote(
                                buildNote(
                                    noteId, title, description, currentDateString
                                )
                            )
                            withActivity(SaveNoteAction(fragment = this@EditNotesFragment))
                        } else {
                            withActivity(SaveNoteAction(fragment = this@EditNotesFragment))
                        }
                    } else {
                        if (description.isNotEmpty()) {
                            viewModel().insertNote(
                                buildNote(
                                    DEFAULT_FLAG, title, description, currentDateString
                                )
                            ) { id ->
                                noteId = id.toInt()
                            }
                            withActivity(SaveNoteAction(fragment = this@EditNotesFragment))
                        } else {
                            withActivity(SaveNoteAction(fragment = this@EditNotesFragment))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // While the view lifecycle is active, the enabled callback takes over the system back
        // press, so going back runs a manual save.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    saveNote(false)
                }
            })
        // Inflated without a parent, so the root's layout params do not come from the container.
        binding = NotesEditBinding.bind(layoutInflater.inflate(R.layout.fragment_edit_notes, null, false))
        return requireNotNull(binding).root
    }

    override fun onPause() {
        // The status bar is set to the inverse of isDarkTheme before the note is auto-saved.
        activity?.run { updateStatusBar(activity?.isDarkTheme()?.not() == true) }
        saveNote(isAutoSave = true)
        super.onPause()
    }

    /**
     * Turns the save button on or off inside a withActivity block.
     */
    private fun updateSaveState(isEnabled: Boolean) {
        binding?.let { binding ->
            withActivity { binding.saveNotes.isEnabled = isEnabled }
        }
    }

    /**
     * lifecycleScope here is the fragment's. After 150 ms the soft keyboard is toggled, not forced
     * open, and any exception is swallowed.
     */
    private fun EditText.showKeyboard() {
        requestFocus()
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                delay(150)
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0

        /**
         * An empty title is replaced with the first character of the description (take(0 + 1)).
         * For example, description "Groceries" gives title "G". lastUpdate and createdDate both
         * get the same save time.
         */
        private fun buildNote(
            id: Int, title: String, description: String, currentDateString: Long
        ): NotesModel = NotesModel(
            title = if (title.isEmpty()) description.take(DEFAULT_FLAG + 1) else title,
            description = description,
            lastUpdate = currentDateString,
            createdDate = currentDateString,
            isAdded = false,
            id = id
        )
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.apply {
            // Resizes the window for the soft keyboard so the editor is not covered.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        withActivity { themeListener() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "Notes_edit_screen_shown_99".logEvent("Notes_edit_screen_shown_99")
        binding?.apply {
            toolBar.adjustForStatusBar()
            // getInt returns 0 for a missing key, so this block runs whenever an arguments bundle
            // exists. In that case noteId becomes 0 and the note is inserted on its first save.
            // The ?: branch runs only when there are no arguments.
            arguments?.getInt("id")?.run {
                noteId = this
                title = arguments?.getString("name")
                description = arguments?.getString("description")
                etTitle.setText(title)
                etDescription.setText(description)
                // Puts the cursor after the loaded description.
                etDescription.setSelection(etDescription.textString().length)
            } ?: run {
                etTitle.requestFocus()
                // A new note starts with focus and the keyboard on the title, after the same 150
                // ms delay that showKeyboard uses.
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        delay(150)
                        etTitle.performClick()
                        val imm =
                            etTitle.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(
                            InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_IMPLICIT_ONLY
                        )
                    } catch (_: Exception) {
                    }
                }
            }
            if (noteId != 0) {
                saveNotes.text = getString(R.string.update)
            }
            // Shows the time the screen opened, not the note's stored time: day, full English
            // month name, year, then 12-hour time with an AM/PM marker.
            tvDate.text =
                SimpleDateFormat("dd MMMM yyyy - hh:mm a", Locale.ENGLISH).format(Date())
            etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // From 50 characters up, a toast is shown and the save button keeps its
                    // current state.
                    if (etTitle.textString().length > 49) {
                        withActivity {
                            it.showToast(
                                getString(R.string.notes_title_limit_exceed)
                            )
                        }
                    } else {
                        // The button is enabled only when both fields hold non-blank text; each
                        // length check plus trim amounts to a non-blank check.
                        if (etTitle.textString().length > 0 && etTitle.textString().trim()
                                .isNotEmpty() && etDescription.textString().length > 0 && etDescription.textString()
                                .trim().isNotEmpty()
                        ) {
                            updateSaveState(true)
                        } else {
                            updateSaveState(false)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            etDescription.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    AppLogger.d("onTextChanged : called etTitle.textString()")
                    // Same rule as the title, with a limit of 350000 characters.
                    if (etDescription.textString().length > 349999) {
                        withActivity {
                            it.showToast(
                                getString(R.string.notes_description_limit_exceed)
                            )
                        }
                    } else {
                        if (etTitle.textString().length > 0 && etTitle.textString().trim()
                                .isNotEmpty() && etDescription.textString().length > 0 && etDescription.textString()
                                .trim().isNotEmpty()
                        ) {
                            updateSaveState(true)
                        } else {
                            updateSaveState(false)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The back arrow and the save button do the same thing: they focus and toggle the
            // keyboard for each field, then run a manual save that is debounced like the others.
            ivBack.setClickAction {
                etDescription.showKeyboard()
                etTitle.showKeyboard()
                saveNote(isAutoSave = false)
            }
            saveNotes.setClickAction {
                etDescription.showKeyboard()
                etTitle.showKeyboard()
                saveNote(isAutoSave = false)
            }
        }
    }

}
