package app.support

import app.dialogs.withFragmentActivity
import app.dashboard.LockedAppsFragment
import app.permission2.OpenUsageOverlayCallback
import app.permission2.PermissionBottomSheetFragment
import logging.AppLog

/**
 * kind picks the action, and target must have the type that kind casts to, or the cast throws
 * ClassCastException.
 */
class ViewActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run(){
		when (kind) {
			3 -> {
				val frag = (target as LockedAppsFragment)
				if (frag.viewModel.queryHandler.lastIndex != 1)
					frag.binding.recyclerView.scrollToPosition(frag.viewModel.queryHandler.lastIndex)
				val adapter = frag.adapter
				if (adapter != null) {
					val position = frag.viewModel.queryHandler.lastIndex
					// Both flags are set before notifyItemChanged, so the rebind at that position
					// already sees them.
					adapter.shakeEnabled = true
					adapter.shakePosition = position
					AppLog.instance.debug("mPos -> check 1 $position")
					adapter.notifyItemChanged(position)
				}
				// Resetting to -1 and an empty package clears the pending item, so a later run
				// does not scroll to it or shake it again.
				frag.viewModel.queryHandler.lastIndex = -1
				frag.viewModel.queryHandler.scannedPackage = ""
			}
			else -> (target as PermissionBottomSheetFragment).withFragmentActivity(OpenUsageOverlayCallback)
		}
	}
}
