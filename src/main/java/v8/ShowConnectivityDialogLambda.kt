/*
 * Builds and shows the connectivity dialog after a failed submission. OK opens Wi-Fi settings
 * through WifiSettingsClickListener, and Cancel dismisses through DismissClickListener. Any
 * exception while building or showing the dialog is swallowed.
 */
package v8

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class ShowConnectivityDialogLambda(private val fragment: FeedbackFormFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        try {
            val builder = MaterialAlertDialogBuilder(activity).apply {
                val dialogLayout = fragment.layoutInflater.inflate(R.layout.dialog_internet_connectivity, null)
                setView(dialogLayout)
                setPositiveButton(R.string.ok, WifiSettingsClickListener(activity))
                setNegativeButton(R.string.cancel, DismissClickListener(fragment))
            }
            // Stored on the fragment because DismissClickListener dismisses it through
            // fragment.connectivityDialog.
            fragment.connectivityDialog = builder.create()
            fragment.connectivityDialog?.show()
            // The button is fetched after show, since getButton returns null before the dialog is
            // shown.
            fragment.connectivityDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                ContextCompat.getColor(activity, R.color.text_grey)
            )
        } catch (e: Exception) {
        }
    }
}
