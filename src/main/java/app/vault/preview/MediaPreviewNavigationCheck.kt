package app.vault.preview

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PreviewFragment

class MediaPreviewNavigationCheck(private val f: PreviewFragment) : (Boolean) -> Unit {
    /**
     * The Boolean is ignored; the check runs only when currentF's i equals MediaPreviewFragment.
     */
    override fun invoke(p1: Boolean) {
        val navController = androidx.appcompat.widget.n_2.d(f)
        val currentF = navController.f()
        if (currentF != null && currentF.i == R.id.MediaPreviewFragment) {
            navController.o()
        }
    }
}
