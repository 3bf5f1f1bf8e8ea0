/*
 * Counts down a 15-second lock screen lockout. Each one-second tick saves the remaining
 * milliseconds under "timer" and shows the seconds left. onFinish re-enables the pattern view,
 * removes the stored cells from its pattern, resets lockAttempts to 0 and stops the alert sound.
 */
package app.lockscreen2

import android.os.CountDownTimer

import app.utils.hideView

import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView

import java.util.ArrayList

class LockTimeoutTimer(private val activity: LockScreenActivity, patternCells: ArrayList<PatternLockView.Cell>?) : CountDownTimer(15000, 1000) {

    private var patternCellList: ArrayList<PatternLockView.Cell>? = null

    init {
        patternCellList = patternCells
    }

    override fun onFinish() {
        activity.setTimeLimitFlag(false)
        activity.patternLockView?.isEnabled = true
        activity.binding?.patternContainer?.hideView()
        activity.patternLockView?.pattern?.removeAll(patternCellList!!)
        patternCellList?.clear()
        activity.binding?.statusText?.hideView()
        activity.binding?.statusText?.text = ""
        activity.lockAttempts = 0
        activity.stopAlertSound()
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.preferences.putLong("timer", millisUntilFinished)
        // Integer division truncates, so 14500 ms shows 14, and the progress bar gets the same
        // seconds value.
        val secondsLeft = (millisUntilFinished / 1000).toInt()
        activity.binding?.statusText?.text = secondsLeft.toString()
        activity.binding?.progressBar?.progress = secondsLeft

    }

}
