package app.melverex.callbacks

import android.view.View
import com.example.applocker.ui.features.audibleAlert.MelveRex
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import app.dialogs.withFragmentActivity
import logging.AppLogger

/**
 * kind 0 expects an MelveRex and marks its view state as closing before the back-press action runs.
 * Any other kind expects a PinLockView2 and sends its secondary key.
 */
class TimerClickListener(private val target: Any,private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val audibleAlert = target as MelveRex
                audibleAlert.viewModel.state.closeRequested = true
                audibleAlert.withFragmentActivity(MelveRexBannerRefreshCallback(audibleAlert))
                AppLogger.trace("time 1")
            }
            else -> {
                val pinLockView = target as PinLockView2
                pinLockView.onKeyClicked(pinLockView.secondKey)
            }
        }
    }
}
