package app.support

import app.dialogs.withFragmentActivity
import app.permission2.OpenUsageOverlayCallback
import app.permission2.PermissionBottomSheetFragment

/**
 * Opens the usage-access overlay for the permission sheet; target must be the
 * PermissionBottomSheetFragment, or the cast throws ClassCastException.
 */
class ViewActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run(){
		when (kind) {
			else -> (target as PermissionBottomSheetFragment).withFragmentActivity(OpenUsageOverlayCallback)
		}
	}
}
