package app.support

import app.dialogs.withFragmentActivity
import com.applovin.impl.ec_2
import com.applovin.impl.p9_2
import com.applovin.impl.yp
import com.example.applocker.ui.fragments.startSplash.Splash
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import sdk.TaskTimer

/**
 * kind picks the action. Kinds 0 to 6 each cast target to their own type, and any other kind
 * expects a TaskTimer.
 */
class CallbackRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				val callback = target as CaptureController.RequestCallback
				// Cancellation is reported to the wrapped callback as an error with code 0, so its
				// onError path also handles cancel.
				val exception = CaptureException(0, "Request is canceled", null)
				(callback as CaptureController.ForwardingCallback).`val$e`.onError(exception)
			}
			1 -> { com.applovin.impl.adview.a_2.k(target as com.applovin.impl.adview.a_2?) }
			2 -> { (target as ec_2).notifyDataSetChanged() }
			3 -> { p9_2.i(target as p9_2?) }
			4 -> { yp.e(target as yp.b_2?) }
			5 -> {
				val splash = target as Splash
				splash.withFragmentActivity(Splash.SplashCallback(splash))
			}
			6 -> {
				val settings = target as PasswordSettings
				settings.withFragmentActivity(PasswordSettings.SettingsSetupLambda(settings))
			}
			else -> {
				val timer = target as TaskTimer
				synchronized(timer) {
					// runs every registered task, then schedules the next tick while tasks remain
					for (runnable in ArrayList(timer.tasks.keys)) {
						runnable.run()
					}
					if (timer.tasks.keys.size > 0) {
						TaskTimer.handler.postDelayed(timer.tickRunnable, timer.intervalMillis.toLong())
					}
				}
			}
		}
	}
}
