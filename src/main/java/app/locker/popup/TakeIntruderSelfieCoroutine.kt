/*
 * Emits the intruder-selfie command on the config flow, and the helper's collector then binds the
 * camera.
 */
package app.locker.popup

internal suspend fun PopupWindowView.sendTakeIntruderSelfie() {
    settingsRepository.configFlow.emit("TAKE_INTRUDER_SELFIE")
}
