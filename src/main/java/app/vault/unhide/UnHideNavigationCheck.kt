/*
 * Navigates back from the unhide media screen when invoked, if it is still current.
 */
package app.vault.unhide

import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment

class UnHideNavigationCheck(private val fragment: UnHideMediaFragment) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        val nav = fragment.findNavController()
        // Avoids popping another screen if the callback fires after navigation moved on.
        if (nav.currentDestination?.id == R.id.UnhideMediaFragment) {
            nav.popBackStack()
        }
    }
}
