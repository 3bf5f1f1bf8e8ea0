/*
 * Shows the lock-notification dialog for one app on a SearchFragment, dismissing and replacing any
 * dialog the fragment already holds. The checkbox and OK button get listeners that share one
 * mutable boolean. The check state written through LockNotificationCheckListener is therefore what
 * LockNotificationClickListener sees on OK, along with the package, display name and locked flag.
 */
package app.dashboard

import android.app.Activity
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import app.ui.binding.NotificationDialogBinding
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.SearchFragment
import kotlin.jvm.internal.Ref

class LockNotificationDialogAction(
    private val hostActivity: Activity,
    private val fragment: SearchFragment,
    private val pkgName: String,
    private val appName: String?,
    private val locked: Boolean
) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        try {
            // Ref.BooleanRef is a mutable box both listeners share; it starts false.
            val dontShowAgain = Ref.BooleanRef()

            // The old dialog is dismissed before dialog is replaced, so no earlier instance stays
            // on screen without a reference.
            fragment.dialog?.dismiss()

            // Wrapping the activity in CustomDialogTheme styles this AlertDialog without touching
            // the activity's own theme.
            val contextThemeWrapper = ContextThemeWrapper(activity, R.style.CustomDialogTheme)
            val builder = AlertDialog.Builder(contextThemeWrapper)
            val layoutInflater = fragment.layoutInflater
            val dialogBinding = NotificationDialogBinding.inflate(layoutInflater)
            builder.setView(dialogBinding.root)
            fragment.dialog = builder.create()
            fragment.dialog?.setCanceledOnTouchOutside(true)

            dialogBinding.dontShowCheckBox.setOnCheckedChangeListener(LockNotificationCheckListener(activity,dontShowAgain,hostActivity))

            // A null appName reaches the click listener as an empty string.
            dialogBinding.okButton.setOnClickListener(LockNotificationClickListener(fragment,dontShowAgain,hostActivity,pkgName,locked,appName.orEmpty()))
            fragment.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            fragment.dialog?.show()
        } catch (e: Exception) {
            AppLogger.log("dialogLockNotification exception ${e.message}")
        }
    }
}
