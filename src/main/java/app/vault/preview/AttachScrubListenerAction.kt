/*
 * Finds the activity's DefaultTimeBar with id exo_progress and adds a SeekBarScrubListener for the
 * player fragment; each call adds one more listener.
 */
package app.vault.preview

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.preview.PlayerFragment
import com.google.android.exoplayer2.ui.DefaultTimeBar

class AttachScrubListenerAction(private val fragment: PlayerFragment) : (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        val timeBar: DefaultTimeBar = it.findViewById(R.id.exo_progress)
        timeBar.addListener(SeekBarScrubListener(fragment))
    }
}
