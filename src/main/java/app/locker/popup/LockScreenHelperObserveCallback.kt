package app.locker.popup

import com.example.applocker.ui.locker.otherAppsLock.LockScreenHelper

/**
 * Hands popup-callback observation to the helper's collectSettings and stays suspended as long as
 * that call does.
 */
internal suspend fun LockScreenHelper.observeCallbackFromPopupView() {
    collectSettings()
}
