/*
 * Tears down the popup in one call: input back on, layout hidden, popup view removed, and the
 * media player stopped, released and set to null so later null-safe calls skip it.
 */
package app.locker.popup

import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.hideView

class ClearObjectsAction(
    private val popup: PopupWindowView,
    private val layout: ConstraintLayout,
) : () -> Unit {
    override fun invoke() {
        popup.setInputEnabled(true)
        layout.hideView()
        popup.removeView()
        popup.mediaPlayer?.stop()
        popup.mediaPlayer?.release()
        popup.mediaPlayer = null
    }
}
