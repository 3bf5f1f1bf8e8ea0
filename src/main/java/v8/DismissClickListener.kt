package v8

import android.content.DialogInterface
import com.example.applocker.ui.features.feedback.FeedbackFormFragment

class DismissClickListener(val fragment: FeedbackFormFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // connectivityDialog may be null if no dialog was shown; then nothing happens.
        fragment.connectivityDialog?.dismiss()
    }
}
