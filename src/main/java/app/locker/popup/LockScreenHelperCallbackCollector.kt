/*
 * Sends popup command strings to the lock screen helper. "close" turns native on in settings and
 * finishes the helper. The fingerprint and fake-error commands both start the biometric prompt.
 * The selfie command binds the camera, and any other string is ignored.
 */
package app.locker.popup

import com.example.applocker.ui.locker.otherAppsLock.LockScreenHelper
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger.Companion.LoggerInstance

class LockScreenHelperCallbackCollector(
    private val helper: LockScreenHelper
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (value) {
            "close" -> {
                LoggerInstance.log("LockScreenActivityMasla-2 : onReceive StaticVariables.CLOSE")
                helper.settings.isNativeEnabled = true
                helper.finish()
            }

            "fingerprintCommand" -> {
                helper.startBiometric(helper)
            }

            "fakeErrorCommand" -> {
                helper.startBiometric(helper)
            }

            "TAKE_INTRUDER_SELFIE" -> {
                val tinyDb = helper.lockSettings

                // Without lock settings, no camera is bound and the selfie command is dropped.
                if (tinyDb != null) {
                    helper.appPrefs.value.bindCamera("", tinyDb)
                }
            }

            else -> Unit
        }
    }
}
