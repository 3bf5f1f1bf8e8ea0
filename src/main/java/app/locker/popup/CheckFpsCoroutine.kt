package app.locker.popup

import app.dialogs.isHighRefreshRate

internal fun PopupWindowView.checkFps() {
    prefs.putValue(
        "fpsValue",
        isHighRefreshRate(context)
    )
    // Marks the refresh-rate value as measured once it is stored.
    prefs.putValue(
        "isNewFpsTaken",
        true
    )
}
