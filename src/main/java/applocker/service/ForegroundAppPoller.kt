/*
 * Polls usage events for the most recently resumed app and reports it to the service. Each run
 * stores the result in foregroundPackageName; another app's package is saved as pendingAppPackage
 * and announced by a local "appPackage" broadcast. When the locker is in front after settings or
 * the package installer was pending, static service flags are updated instead.
 */
package applocker.service

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.applocker.manager.service.ForegroundService
import java.util.TimerTask

class ForegroundAppPoller(
    private val service: ForegroundService,
    private val usageStats: UsageStatsManager?,
    private val broadcastManager: LocalBroadcastManager
) : TimerTask() {

    override fun run() {
        // Last resumed package among the events from 30 sec ago up to 5 sec ahead
        val packageName: String? = service.appLockHelper?.let { mgr ->
            var pkg: String? = null
            val now = System.currentTimeMillis()
            val start = now - 30_000
            // Window is 30 s back to 5 s ahead; now=100000 ms queries 70000..105000.
            val end = now + 5000
            val event = UsageEvents.Event()
            val events = usageStats?.queryEvents(start, end)

            // The last ACTIVITY_RESUMED event read wins; with none, pkg stays null and becomes an
            // empty string.
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event)
                if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                    pkg = event.packageName
                }
            }

            pkg.takeIf { !it.isNullOrEmpty() } ?: ""

        }

        service.foregroundPackageName = packageName

        service.logMessage("isFromAppToSettings appOnForeground :" + service.foregroundPackageName)
        service.logMessage("scheduleMethod appOnForeground :" + service.foregroundPackageName)


        if(service.foregroundPackageName.isNullOrEmpty() == false){
            if(service.foregroundPackageName != service.applicationContext.packageName){
                service.pendingAppPackage = packageName
                val intent = Intent("appPackage")
                intent.setPackage(service.applicationContext.packageName)
                broadcastManager.sendBroadcast(intent)
                service.logMessage("isFromAppToSettings broadcast sent")
                // The settings check below therefore runs only when no other app was found.
                return
            }
        }

        if(service.pendingAppPackage == "com.android.settings" || service.pendingAppPackage == "com.google.android.packageinstaller"){
            if(service.foregroundPackageName == service.getContext().packageName){

                ForegroundService.lastForegroundAppPackage = "test"
                // False for settings, true for the package installer.
                ForegroundService.isServiceStarted = !( service.pendingAppPackage == "com.android.settings")

                service.logMessage("isFromAppToSettings2 broadcast sent")


            }

        }

    }
}
