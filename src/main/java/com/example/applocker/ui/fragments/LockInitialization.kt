/*
 * Collects a typed answer, checks it and stores it before moving on to the dashboard. onCreateView
 * inflates and binds the layout and makes the window resize for the keyboard. onViewCreated then
 * looks up the answer field and spinner and hands this fragment to the listeners on the OK button
 * and on the field's editor action. validateAndSaveAnswer writes the trimmed answer and a flag to
 * the EntitlementStore only when the answer passes its length check; otherwise it puts an error on
 * the field.
 */
package com.example.applocker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import databinding.LockInitializationBinding
import logging.asLog
import org.koin.android.ext.android.inject
import screens.LockInitializationEditorListener
import screens.LockInitializationOkListener
import utils.EntitlementStore
import utils.hideKeyboard
import utils.withActivity

class LockInitialization : Fragment() {
    /**
     * Resolved lazily through Koin, so the store is only fetched on the first .value access inside
     * validateAndSaveAnswer.
     */
    private val preferencesLazy: Lazy<EntitlementStore> = inject()
    lateinit var binding: LockInitializationBinding

    private var questionSpinner: Spinner? = null
    private var answerField: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_lock_initialization, container, false)

        val binding = LockInitializationBinding.bind(view)
        this.binding = binding

        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so the answer field
        // and OK button stay reachable.
        getActivity()?.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fields are nullable, so every later use goes through safe calls.
        answerField = view.findViewById(R.id.answer)
        questionSpinner = view.findViewById(R.id.question_spinner)

        binding.okBtn.setOnClickListener(LockInitializationOkListener(this, 0))

        answerField?.setOnEditorActionListener(LockInitializationEditorListener(this))

        getView()?.post {
        }
    }

    fun validateAndSaveAnswer() {
        // The text is trimmed before the check, so input made only of spaces counts as empty and
        // gets the empty-field error.
        if (answerField?.getText().toString().trim() != "") {
            // The trimmed length must exceed 3: "abc" gets the min_character error, while "abcd"
            // is saved.
            if (answerField?.getText().toString().trim().length > 3) {
                preferencesLazy.value.putString("lockInit", answerField?.getText().toString().trim())
                // The flag is written only after the answer itself has been stored.
                preferencesLazy.value.putBoolean("isLockInit", true)

                withActivity {
                    // Any exception from finding the controller or navigating is logged, and the
                    // user stays on this screen.
                    try {
                        findNavController()
                            .navigate(R.id.action_lockInitialization_to_dashboard)
                    } catch (e: Exception) {
                        "LockInit Navigation Exception: ${e.message}".asLog()
                    }
                }
            } else {
                getActivity()?.let { activity ->
                    answerField?.setError(activity.getString(R.string.min_character))
                }
            }
        } else {
            getActivity()?.let { activity ->
                answerField?.setError(activity.getString(R.string.empty_field_error))
            }
        }
        // Runs on every path, so the keyboard closes after both success and error.
        answerField?.hideKeyboard()
    }
}
