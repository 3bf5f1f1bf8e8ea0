/*
 * Dispatches a view click to one of four screens, chosen by the integer action given at
 * construction, with target cast to the class that action expects. Action 3 schedules a delayed
 * step on a player fragment, 2 presses a pin pad's first key, 1 opens a security-question dialog
 * on the lock screen, and 0 applies the selected theme for the current lock type. No branch keeps
 * state of its own; each reads and writes fields of the target. The target must therefore be the
 * matching type, or the cast throws ClassCastException.
 */
package app.cytenix.ui

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.cyteNix.CyteNix
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import com.example.applocker.ui.vault.preview.PlayerFragment
import app.callbacks.FragmentActionRunnable
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.lockscreen2.LockScreenClickListener
import app.ui.binding.InputLayoutBinding

class ActionClickListener(private val target: Any,private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Values other than 0 to 3 match no branch, so the click is ignored.
        when (action) {
            3 -> {
                val target = (target as PlayerFragment)
                when (target.resources.configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                    }
                    Configuration.ORIENTATION_PORTRAIT -> {
                    }
                    else -> {
                    }
                }
                val mainLooper = Looper.getMainLooper()
                // Posts FragmentActionRunnable with action 6 to the main looper 300 ms later,
                // instead of running it inside this click.
                Handler(mainLooper).postDelayed(FragmentActionRunnable(target, 6), 300)
            }
            2 -> {
                with(target as PinLockView2) { onKeyClicked(firstKey) }
            }
            1 -> {
                var themedContext: ContextThemeWrapper
                with(target as LockScreenActivity) {
                    // Any dialog still held in alertDialog is dismissed before the field is
                    // replaced, so repeated taps leave only one dialog showing.
                    alertDialog?.dismiss()

                    // The builder takes this themed wrapper, so the dialog uses CustomDialogTheme2
                    // rather than the activity's own theme.
                    themedContext = ContextThemeWrapper(this, R.style.CustomDialogTheme2)

                    val builder = AlertDialog.Builder(themedContext)
                    val binding = InputLayoutBinding.inflate(layoutInflater)
                    val btnCancel = binding.cancelBtn
                    val question = binding.question
                    val btnVerify = binding.verifyBtn
                    builder.apply {
                        setView(binding.root)
                    }
                    alertDialog = builder.create()
                    alertDialog?.setCanceledOnTouchOutside(true)
                    alertDialog?.setCancelable(false)

                    val questions = resources.getStringArray(R.array.Questions)

                    // An empty stored custom question, or none stored, since the default is the
                    // empty string, means the built-in question picked by questionIndex from the
                    // Questions array is shown.
                    if (preferences.getString("question", "") == "") {
                        //This is default shit
                        question.text = questions[preferences.getInt("questionIndex")]
                    } else {
                        ////This is user input custom question
                        val askedQuestion = preferences.getString("question","No question available")
                        // The stored text is mapped to its position in this fixed list, and the
                        // entry at that position in the resource array is shown. Text that
                        // matches none of the three strings is shown as stored.
                        question.text = questions.getOrNull(arrayOf(
                            "What is your favourite food?",
                            "Who is your favourite teacher?",
                            "What was your first car?"
                        ).indexOf(askedQuestion)) ?: askedQuestion
                    }



                    // Verification is handled by LockScreenClickListener with action 0; cancel
                    // dismisses the dialog.
                    btnVerify.setOnClickListener(LockScreenClickListener(this, binding, 0))
                    btnCancel.setOnClickListener { alertDialog?.dismiss() }
                    alertDialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
                    alertDialog?.show()
                }

            }
            0 -> {
                with(target as CyteNix) {
                    // This event is logged on every apply tap, before the lock type is checked.
                    AppHelper.logP01MarketEvent("Lock_theme_apply_99","Lock_theme_apply_99")

                    val currentLockType = this.currentLockType

                    // currentLockType must be exactly "Pin" or "Pattern"; any other value applies
                    // nothing. The two branches differ only in the event name and in the storage
                    // key passed to ApplyThemeLambda.
                    when {
                        currentLockType.equals("Pin") -> {
                            AppHelper.logMarketEvent("M_magic_lock_theme_pincode_applied", "M_magic_lock_theme_pincode_applied")
                            // ApplyThemeLambda stores selectedTheme under pin_theme_code only when
                            // it differs from what is already stored there.
                            withFragmentActivity(this, ApplyThemeLambda(this, "pin_theme_code",selectedTheme))
                        }
                        currentLockType.equals("Pattern") -> {
                            AppHelper.logMarketEvent("M_magic_lock_theme_pattern_applied", "M_magic_lock_theme_pattern_applied")
                            withFragmentActivity(this, ApplyThemeLambda(this, "pattern_code",selectedTheme))

                        }
                    }
                }
            }
        }
    }
}
