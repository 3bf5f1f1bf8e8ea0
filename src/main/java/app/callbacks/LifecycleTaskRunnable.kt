/*
 * Runs a lifecycle task chosen by kind. Kind 0 releases every surface of a fragment, kind 1
 * reports camera priority changes and kind 2 refreshes a camera session. Any kind above 3 starts
 * the ad SDK with target as a Context.
 */
package app.callbacks

import adsupport.AdSdkStarter
import android.content.Context
import cameracompat.AvailabilityNotifier
import cameracompat.CameraManagerWrapper
import cameracore.CameraUseCase

class LifecycleTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> for (e in (target as UnlockedAppsFragment).surfaces) e.release()
            1 -> AvailabilityNotifier.notifyPrioritiesChanged((target as CameraManagerWrapper.CallbackWrapper).callback)
            2 -> (target as CameraUseCase).refreshSession()
            3 -> (target as androidx.room.e_2).run { b.d(f) }
            else -> AdSdkStarter.start(target as Context)
        }
    }
}
