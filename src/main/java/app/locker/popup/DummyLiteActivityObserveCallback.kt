/*
 * Hands popup-callback observation to the activity's collectSettings and stays suspended as long
 * as that call does.
 */
package app.locker.popup

import com.example.applocker.ui.locker.otherAppsLock.DummyLiteActivity

internal suspend fun DummyLiteActivity.observeCallbackFromPopupView() {
    collectSettings()
}
