/*
 * Stores whether the display has a high refresh rate, then flags that reading as taken.
 */
package app.locker.popup

import app.dialogs.isHighRefreshRate

internal fun PopupWindowView.checkFps() {
    prefs.putBoolean(
        "fpsValue",
        context.isHighRefreshRate()
    )
    prefs.putBoolean(
        "isNewFpsTaken",
        true
    )
}
