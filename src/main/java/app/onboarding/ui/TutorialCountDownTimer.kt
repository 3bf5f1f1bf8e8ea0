package app.onboarding.ui

import android.os.CountDownTimer
import logging.AppLogger
import app.runnables.DispatchRunnable
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

/**
 * One-second timer; when it finishes it cancels the fragment's timer and posts
 * a follow-up task to the fragment's view.
 */
internal class TutorialCountDownTimer(
    private val fragment: TutorialFragment
) : CountDownTimer(1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        AppLogger.logger.log("AppLockTag : onTick")
        }

    override fun onFinish() {
        // Cancels whatever timer the fragment holds, if any.
        fragment.countDownTimer?.cancel()
        // Nothing is posted when the fragment has no view.
        fragment.view?.post(DispatchRunnable(fragment, 7))
    }
}
