/*
 * Click handler for the lock screen recovery dialog. It compares the typed answer with the stored
 * lockInit value, and on a match it closes the dialog and opens the PIN reset. Otherwise it flags
 * the input and shows a toast.
 */
package app.lockscreen2

import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import app.dialogs.hideView

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.LockScreenActivity

import app.ui.binding.InputLayoutBinding

/**
 * When type is 0, activity must be a LockScreenActivity and view an InputLayoutBinding; a mismatch
 * throws ClassCastException. Other types do nothing.
 */
class LockScreenClickListener(
    private val activity: KeyEvent.Callback,
    private val view: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Case 0: Handle answer submission
            0 -> {
                val lockActivity = activity as LockScreenActivity
                val dialogBinding = view as InputLayoutBinding
                val savedInit = lockActivity.lockSettings.lockInit

                // Exact, case-sensitive comparison with no trimming, so a trailing space counts as
                // a wrong answer.
                if (savedInit == dialogBinding.input.text.toString()) {
                    lockActivity.alertDialog?.dismiss()
                    lockActivity.openResetPin()
                    lockActivity.binding?.mainLockLayout?.parentLockPasswordText?.hideView()
                } else {
                    // The error shows both on the field and as a toast, and the dialog stays open
                    // for another try.
                    dialogBinding.input.error = lockActivity.getString(R.string.wrong_answer)
                    Toast.makeText(
                        lockActivity,
                        lockActivity.getString(R.string.wrong_answer),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
