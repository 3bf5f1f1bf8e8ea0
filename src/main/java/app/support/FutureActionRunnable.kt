/*
 * Runs one action on target, chosen by kind: kind 0 cancels a ListenableFuture and allows
 * interruption, kind 1 closes a camera session only when its state equals 2, kind 3 logs and then
 * invokes a stored lambda, and the other kinds pass target to methods on other classes.
 */
package app.support

import camera.CameraSession
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.metrics.AppStartTrace
import logging.AppLog

class FutureActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> { (target as ListenableFuture<*>).cancel(true) }
			1 -> {
				val handler = target as CameraSession.StateHandler
				if (handler.`this$0`.state == 2) {
					handler.`this$0`.close(false)
				}
			}
			2 -> { com.applovin.impl.sdk.network.b_2.f(target as com.applovin.impl.sdk.network.b_2?) }
			3 -> {
				@Suppress("UNCHECKED_CAST")
				val todo = target as () -> Unit
				AppLog.instance.debug("autoBackPermission repeate called")
				todo.invoke()
			}
			4 -> { (target as DefaultTimeBar).f(false) }
			else -> { AppStartTrace.d(target as AppStartTrace?) }
		}
	}
}
