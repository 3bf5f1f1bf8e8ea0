/*
 * Logs every install-state update it receives and shows the activity's update-complete dialog only
 * when c() on the state returns 11; other values are just logged.
 */
package mainactivity

import com.example.applocker.ui.activity.MainActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import logging.AppLogger

class UpdateStateListener(val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        AppLogger.logUpdate("CheckUpdateLog : InstallStateUpdatedListener  $installState")
        if (installState.c() == 11) {
            activity.showUpdateCompleteDialog(activity)
        }
    }
}
