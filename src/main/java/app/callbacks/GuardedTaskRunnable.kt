package app.callbacks

import app.dialogs.withFragmentActivity
import app.permission2.PermissionBottomSheetFragment
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.example.applocker.ui.features.intruderSelfie.SelfieBadgeVisibility

/**
 * Kind 5 updates the intruder selfie badge, kind 6 asks for usage access from the permission sheet.
 */
class GuardedTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as IntruderSelfieFragment).run { withFragmentActivity(SelfieBadgeVisibility(this)) }
            6 -> (target as PermissionBottomSheetFragment).run { withFragmentActivity(PermissionBottomSheetFragment.UsagePermissionRequest(this)) }
        }
    }
}
