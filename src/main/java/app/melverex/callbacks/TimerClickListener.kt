package app.melverex.callbacks

import android.view.View
import com.example.applocker.ui.features.audibleAlert.MelveRex
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import dialogs.withFragmentActivity
import logging.AppLogger

/**
 * kind 0 expects an MelveRex and marks its view state as clicked before running ShutdownUtils.
 * Any other kind expects a PinLockView2 and sends its secondary key.
 */
class TimerClickListener(private val target: Any,private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val audibleAlert = target as MelveRex
                audibleAlert.viewModel.state.isClicked = true
                audibleAlert.withFragmentActivity(ShutdownUtils(audibleAlert))
                AppLogger.trace("time 1")
            }
            else -> {
                val pinLockView = target as PinLockView2
                pinLockView.onKeyClicked(pinLockView.secondaryKey)
            }
        }
    }
}
