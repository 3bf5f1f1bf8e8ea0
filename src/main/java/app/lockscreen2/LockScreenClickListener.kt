package app.lockscreen2

import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import app.ui.action.ActionListener
import app.ui.action.ActionSource

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.LockScreenActivity

import app.ui.binding.InputLayoutBinding

/**
 * When type is 0, activity must be a LockScreenActivity and view an InputLayoutBinding. Any other
 * type needs an ActionSource and an ActionListener. A mismatch throws ClassCastException.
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

                // Exact string match against lockInit, with no trimming or case folding.
                if (savedInit == dialogBinding.input.text.toString()) {
                    lockActivity.alertDialog?.dismiss()
                    lockActivity.openResetPin()
                    lockActivity.binding?.innerBinding?.forgotPassword?.hideView()
                } else {
                    // On a mismatch the dialog stays open, and the error shows both on the field
                    // and as a toast.
                    dialogBinding.input.error = lockActivity.getString(R.string.wrong_answer)
                    Toast.makeText(
                        lockActivity,
                        lockActivity.getString(R.string.wrong_answer),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Default case: passes the click on, 2 for the secondary view and 1 otherwise
            else -> {
                val keyPad = activity as ActionSource
                (view as ActionListener).onAction(
                    if (v === keyPad.secondaryView) 2 else 1,
                    v
                )
            }
        }
    }
}
