/*
 * Closes the ringtone picker without saving: it hides the progress layout and stops any preview
 * playback.
 */
package app.melverex.callbacks

import com.example.applocker.ui.features.audibleAlert.MelveRex
import app.dialogs.hideView

class CancelPlaybackAction(private val alert: MelveRex) : Function0<Unit> {
    override fun invoke() {
        hideView(alert.binding.progressBarLayout)
        alert.mediaPlayer?.stop()
    }
}
