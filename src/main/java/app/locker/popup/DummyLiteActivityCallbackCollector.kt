/*
 * Flow collector for the lite activity: on the "close" string it logs, turns native on in settings
 * and finishes the activity, and every other value is dropped.
 */
package app.locker.popup

import com.example.applocker.ui.locker.otherAppsLock.DummyLiteActivity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger.Companion.LoggerInstance

class DummyLiteActivityCallbackCollector(
    private val activity: DummyLiteActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if ("close" == value) {
            LoggerInstance.log("DummyLiteActivity-2 : onReceive StaticVariables.CLOSE")
            activity.settings.isNativeEnabled = true
            activity.finish()
        }
    }
}
