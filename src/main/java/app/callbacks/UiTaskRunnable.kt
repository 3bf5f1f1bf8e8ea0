package app.callbacks

import analytics.EventQueue
import app.locker.popup.PopupWindowView
import cameraimpl.CaptureCallback
import cameraimpl.SharedSurface
import com.applocker.applock.apps.lock.fingerprint.locker.R

class UiTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureCallback).onCancelled()
            // The surface is dropped from the shared heldSurfaces collection, and one that is not
            // held is left alone.
            1 -> UnlockedAppsFragment.heldSurfaces.remove(target as SharedSurface)
            2 -> com.applovin.impl.adview.a_2.s(target as com.applovin.impl.adview.a_2)
            // Every link is null-checked, so if the binding or its header is gone no text is set.
            3 -> (target as PopupWindowView).run { binding?.headerInclude?.pinStatusText?.text = context.resources.getString(R.string.pin_message) }
            4 -> com.my.tracker.obfuscated.d0_2.a(target as com.my.tracker.obfuscated.d0_2)
            else -> EventQueue.process(target as EventQueue)
        }
    }
}
