/*
 * Sets the tutorial lock switch to the given value; an actual change fires the switch's checked
 * listener again.
 */
package app.onboarding.ui

import app.ui.binding.TutorialBinding

class TutorialSwitchCallback(private val appsBinding: TutorialBinding) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        appsBinding.lockSwitch.isChecked = it

    }

}
