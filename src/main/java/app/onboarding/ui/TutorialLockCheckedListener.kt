/*
 * Logs each change of the lock switch, then passes the new state and the tutorial binding to
 * TutorialPreventDialogCallback. That callback runs on the fragment's activity and opens its
 * confirmation dialog only when the switch was turned off.
 */
package app.onboarding.ui

import android.widget.CompoundButton
import logging.AppLogger
import app.dialogs.withFragmentActivity
import app.ui.binding.TutorialBinding
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

class TutorialLockCheckedListener(
    private val tutorialFragment: TutorialFragment,
    private val appsBinding: TutorialBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppLogger.logger.debug("AppLockTag : isChecked :$isChecked")
        tutorialFragment.withFragmentActivity(TutorialPreventDialogCallback(isChecked, appsBinding))
    }
}
