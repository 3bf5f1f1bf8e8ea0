/*
 * A Runnable that acts on target according to kind. Only kind 5 does anything: it casts target to
 * Splash and passes it a NavigateOnActivityHandler through withFragmentActivity.
 */
package app.support

import app.dialogs.withFragmentActivity
import app.startsplash.handlers.NavigateOnActivityHandler
import com.example.applocker.ui.fragments.startSplash.Splash

/**
 * kind picks the action: 5 leaves the splash.
 */
class CallbackRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			5 -> {
				val splash = target as Splash
				splash.withFragmentActivity(NavigateOnActivityHandler(splash))
			}
		}
	}
}
