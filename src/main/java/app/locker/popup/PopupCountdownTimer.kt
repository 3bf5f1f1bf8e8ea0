/*
 * A 15-second lockout countdown that ticks once per second. Each tick saves the remaining
 * milliseconds and shows whole seconds in the title and progress bar. When it finishes, it enables
 * the pattern view again, removes the pending dots, clears the title, resets attempts to zero and
 * stops the sound.
 */
package app.locker.popup

import android.os.CountDownTimer
import app.dialogs.hideView
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView

class PopupCountdownTimer(
    private val popup: PopupWindowView,
    private val pendingPattern: ArrayList<PatternLockView.Dot>,
) : CountDownTimer(15000, 1000) {
    override fun onFinish() {
        popup.setTimeLimit(false)
        popup.patternLockView?.isEnabled = true
        popup.binding?.loadingContainer?.hideView()
        popup.patternLockView?.pattern?.removeAll(pendingPattern)
        pendingPattern.clear()
        popup.binding?.titleText?.hideView()
        popup.binding?.titleText?.text = ""
        popup.lockAttempts = 0
        popup.stopSound()
    }

    override fun onTick(millisUntilFinished: Long) {
        popup.prefs.putLong("timer", millisUntilFinished)
        // Integer division rounds down, so 14500 ms left shows as 14.
        val seconds = (millisUntilFinished / 1000).toInt()
        popup.binding?.titleText?.text = seconds.toString()
        popup.binding?.progressBarI?.progress = seconds
    }
}
