/*
 * The kind value decides how target is cast. A target paired with the wrong kind therefore fails
 * with a ClassCastException on the first click, not when the listener is built.
 */
package app.ui.camouflage

import android.view.View

import androidx.navigation.fragment.NavHostFragment

import app.dialogs.withFragmentActivity
import app.onboarding.ui.TutorialNavigateLambda
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.icon_camouflage.IconCamouflageFragment
import com.example.applocker.ui.fragments.onboarding.TutorialFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import logging.AppLogger

// One listener for several screens; kind picks the action applied to target.
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as IconCamouflageFragment
                val navController = NavHostFragment.findNavController(fragment)
                val destination = navController.currentDestination
                // The screen is popped only while iconDisguiseFragment is still current. A
                // repeated tap after navigation has moved on does nothing instead of popping
                // another screen.
                if (destination != null && destination.id == R.id.iconDisguiseFragment) {
                    navController.popBackStack()
                }
            }
            1 -> {
                val fragment = target as TutorialFragment
                // mainLock is set to true before the activity is handed to TutorialNavigateLambda.
                fragment.tinyDb.putBoolean("mainLock", true)
                AppLogger.logMessage("walawalawala: 5")
                fragment.withFragmentActivity(TutorialNavigateLambda(fragment))
            }
            // The change-PIN/pattern row forwards to its button, so both start the current-lock
            // check the same way.
            2 -> (target as PasswordSettings).binding.saveButton.performClick()
            else -> (target as (View) -> Unit)(view)
        }
    }
}
