/*
 * Handles string commands collected from a flow by driving the lock screen activity: it closes it,
 * binds the selfie camera, or shows the biometric prompt. Strings that match no branch fall
 * through the when and are ignored.
 */
package app.lockscreen2

import logging.AppLogger

import com.example.applocker.ui.locker.LockScreenActivity

import kotlinx.coroutines.flow.FlowCollector

class CommandCollector(private val activity: LockScreenActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        when (value) {
            "close" -> {
                AppLogger.LoggerInstance.log("callbackLock, Broadcast->finish():")
                AppLogger.LoggerInstance.log("LockScreenActivityMasla-2 : onReceive StaticVariables.CLOSE")
                activity.finish()
            }

            "TAKE_INTRUDER_SELFIE" -> {
                activity.selfieCapturer.bindCamera("",activity.preferences)

            }

            "fingerprintCommand" -> {
                activity.showBiometricPrompt(activity)
            }
            "fakeErrorCommand" -> {
                activity.preferences.getBoolean("fingerprint")
                activity.showBiometricPrompt(activity)
            }
        }
    }
}
