package app.vault.preview

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PreviewFragment
import androidx.navigation.fragment.findNavController

class MediaPreviewNavigationCheck(private val fragment: PreviewFragment) : (Boolean) -> Unit {
    /**
     * The Boolean is ignored; the check runs only while the current destination is MediaPreviewFragment.
     */
    override fun invoke(ignored: Boolean) {
        val navController = fragment.findNavController()
        val destination = navController.currentDestination
        if (destination != null && destination.id == R.id.MediaPreviewFragment) {
            navController.popBackStack()
        }
    }
}
