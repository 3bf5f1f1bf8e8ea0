package app.support

import app.dialogs.withFragmentActivity
import app.dashboard.LockedAppsFragment
import app.permission2.OpenUsageOverlayCallback
import app.permission2.PermissionBottomSheetFragment
import database.TrackerHolder
import logging.AppLog

/**
 * kind picks the action, and target must have the type that kind casts to, or the cast throws
 * ClassCastException.
 */
class ViewActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run(){
		when (kind) {
			1 -> {
				target as TrackerHolder
				emptyList<Any>()
				throw NullPointerException()
			}
			
			2 -> {
				com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2?)
			}
			3 -> {
				val frag = (target as LockedAppsFragment)
				if (frag.viewModel.queryHandler.lastIndex != 1)
					frag.binding.recyclerView.e0(frag.viewModel.queryHandler.lastIndex)
				val adapter = frag.adapter
				if (adapter != null) {
					val position = frag.viewModel.queryHandler.lastIndex
					// Both flags are set before notifyItemChanged, so the rebind at that position
					// already sees them.
					adapter.shakeEnabled = true
					adapter.shakePosition = position
					AppLog.instance.debug(androidx.activity.v_2.a("mPos -> check 1 ", position))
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
