/*
 * Carries a type code and two untyped arguments so a small onboarding or lock-screen step can be
 * posted as a Runnable and run later. run picks a branch by type and casts the arguments to the
 * types that branch expects, so a mistyped argument throws ClassCastException. Any type code other
 * than 4 or 5 does nothing.
 */
package app.tasks3

import android.view.View

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.onboarding.OnBoarding1
import com.example.applocker.ui.locker.LockScreenActivity
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView

import app.dialogs.setViewVisibleAnimated

/** Type 4 shows the second onboarding page's texts; type 5 clears the lock screen's pattern dots. */
class ActionRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (type) {
            // The new texts are set before the fade-in, so the views appear with their new
            // content. The strings are read through the passed view's resources.
            4 -> {
                val view = second as View
                val onBoarding1 = first as OnBoarding1
                onBoarding1.binding.titleText.setText(view.resources.getString(R.string.onboarding_2_title))
                onBoarding1.binding.subtitleText.setText(view.resources.getString(R.string.onboarding_2_subtitle))
                setViewVisibleAnimated(onBoarding1.binding.titleText, true)
                setViewVisibleAnimated(onBoarding1.binding.subtitleText, true)
            }

            5 -> {
                val lockScreen = first as LockScreenActivity
                val list = second as MutableList<PatternLockView.Dot>?
                LockScreenActivity.DEFAULT_INDEX
                val lockView = lockScreen.patternLockView
                if (lockView != null) {
                    // The view is switched to the correct mode before the given dots are taken out
                    // of its pattern.
                    lockView.setViewMode(PatternLockView.VIEW_MODE_CORRECT)
                }
                val patternLockView = lockScreen.patternLockView
                if (patternLockView != null) {
                    val pattern = patternLockView.pattern
                    // When a pattern exists, the list must be non-null or the !! throws
                    // NullPointerException. Afterwards the caller's list is emptied, so it is
                    // empty after run either way.
                    pattern?.removeAll(list!!)
                }
                list?.clear()
            }

        }
    }
}
