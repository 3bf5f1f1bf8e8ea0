/*
 * Emits "close" on the config flow, and the collectors shown then finish their activity.
 */
package app.locker.popup

internal suspend fun PopupWindowView.sendClose() {
    settingsRepository.configFlow.emit("close")
}
