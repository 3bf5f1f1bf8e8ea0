/*
 * Applies the lock limit chosen in a dialog. The index in the shared IntRef picks one of six
 * limits; the chosen limit is saved through the fragment together with source, shown in the two
 * text views and stored as display text in tinyDb, and then the dialog is dismissed. The index is
 * read at invoke time, so whatever value was last written to the ref decides the branch. An
 * analytics event is logged only when source is exactly "Setting".
 */
package app.intruder

import android.app.Activity
import android.app.AlertDialog
import android.widget.TextView
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlin.jvm.internal.Ref

/**
 * Lock limit apply callback — one branch per limit (1/3/5/7/10/unlimited)
 */
class LockLimitLambda(
    private val selectedIndex: Ref.IntRef,
    private val fragment: BaseFunctionsFragment,
    private val source: String,
    private val limitText: TextView,
    private val activity: Activity,
    private val limitSummary: TextView,
    private val dialog: AlertDialog?,
    private val onResult: (String) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // Starts empty but every branch of the when below reassigns it, so the logged event never
        // uses this initial value.
        var eventName = ""
        // Indices 0 to 4 map to limits 1, 3, 5, 7 and 10. For example, index 2 saves "5" and
        // stores "Lock limit is set to 5".
        when (selectedIndex.element) {
            0 -> {
                fragment.saveLimit("1", source)
                limitText.setText(activity.getString(R.string.lock_limit))
                limitSummary.setText("" + ' ' + activity.getString(R.string._01))
                fragment.tinyDb.putString("lockLimitText", "Lock limit is set to 1")
                dialog?.dismiss()
                eventName = "Setting_locking_limit_1_apply_99"
            }
            1 -> {
                fragment.saveLimit("3", source)
                limitText.setText(activity.getString(R.string.lock_limit))
                limitSummary.setText("" + ' ' + activity.getString(R.string._03))
                fragment.tinyDb.putString("lockLimitText", "Lock limit is set to 3")
                dialog?.dismiss()
                eventName = "Setting_locking_limit_3_apply_99"
            }
            2 -> {
                fragment.saveLimit("5", source)
                limitText.setText(activity.getString(R.string.lock_limit))
                limitSummary.setText("" + ' ' + activity.getString(R.string._05))
                fragment.tinyDb.putString("lockLimitText", "Lock limit is set to 5")
                dialog?.dismiss()
                eventName = "Setting_locking_limit_5_apply_99"
            }
            3 -> {
                fragment.saveLimit("7", source)
                limitText.setText(activity.getString(R.string.lock_limit))
                limitSummary.setText("" + ' ' + activity.getString(R.string._07))
                fragment.tinyDb.putString("lockLimitText", "Lock limit is set to 7")
                dialog?.dismiss()
                eventName = "Setting_locking_limit_7_apply_99"
            }
            4 -> {
                fragment.saveLimit("10", source)
                limitText.setText(activity.getString(R.string.lock_limit))
                limitSummary.setText("" + ' ' + activity.getString(R.string._10))
                fragment.tinyDb.putString("lockLimitText", "Lock limit is set to 10")
                dialog?.dismiss()
                eventName = "Setting_locking_limit_10_apply_99"
            }
            // Unlimited differs from the numeric branches: it shows the password-trials label,
            // clears the summary and reports "unlimited" to onResult before dismissing.
            5 -> {
                fragment.saveLimit("Unlimited", source)
                limitText.setText(activity.getString(R.string.set_password_trials))
                limitSummary.setText("")
                fragment.tinyDb.putString("lockLimitText", "Set password trials")
                onResult.invoke("unlimited")
                dialog?.dismiss()
                eventName = "Setting_locking_limit_no_limit_apply_99"
            }
            else -> {
                dialog?.dismiss()
                eventName = "Setting_locking_limit_no_limit_apply_99"
            }
        }
        // Exact, case-sensitive match; other sources still save the limit but log no event.
        if (source == "Setting") {
            AppHelper.logP01MarketEvent(eventName, eventName)
        }
    }
}
