package app.permission2

import android.view.View
import app.callbacks.GuardedTaskRunnable

class OverlayClickListener(
    val anchorView: View,
    val fragment: PermissionBottomSheetFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The flag is set before the task is posted, so it is already true when that task runs.
        fragment.preferences.isSplashEnabled = true
        anchorView.post(GuardedTaskRunnable(fragment, 6))
    }
}
