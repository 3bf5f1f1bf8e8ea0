/*
 * Sets the tutorial flag in tinyDb, hides the prevent stub and shows the lock and skip buttons.
 * This matches the view state that TutorialAppListObserver sets up when the flag is true.
 */
package app.onboarding.ui

import android.view.View
import app.dialogs.AppHelper
import app.ui.binding.TutorialBinding
import com.example.applocker.ui.fragments.onboarding.TutorialFragment

class TutorialPreventClickListener(
    private val tutorialFragment: TutorialFragment,
    private val appsBinding: TutorialBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        tutorialFragment.tinyDb.putBoolean("tutorial", true)
        AppHelper.hideView(appsBinding.preventStub)
        AppHelper.showView(appsBinding.bntLock)
        AppHelper.showView(appsBinding.btnSkip)
    }
}
