/*
 * Asks the fragment's activity whether the display runs at a high refresh rate, stores the answer
 * under "fpsValue" and sets "isNewFpsTaken" to true.
 */
package app.dashboard

import app.dialogs.isHighRefreshRate
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import logging.AppLogger

suspend fun DashboardFragment.checkFpsCoroutine() {
    withFragmentActivity { myAct ->
        val isHighHz = myAct.isHighRefreshRate()
        AppLogger.log("CheckFPS dashboard: $isHighHz")
        tinyDb.putBoolean("fpsValue", isHighHz)
        tinyDb.putBoolean("isNewFpsTaken", true)
    }
}
