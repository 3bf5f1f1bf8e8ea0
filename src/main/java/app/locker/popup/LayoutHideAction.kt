/*
 * Makes the header's ad container invisible, and does nothing if the popup binding is gone.
 */
package app.locker.popup

import app.dialogs.makeInvisible

class LayoutHideAction(private val popup: PopupWindowView) : () -> Unit {
    override fun invoke() {
        popup.binding?.headerInclude?.adContainer?.makeInvisible()
    }
}
