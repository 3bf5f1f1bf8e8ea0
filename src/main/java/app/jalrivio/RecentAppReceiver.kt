/*
 * Turns close-system-dialogs broadcasts into listener calls: the reason extra equal to the
 * home-key value calls onHomePressed, and the recent-apps value calls onRecentAppPressed. The
 * extra key and both values are read from RecentAppRegistry. Other actions, a missing reason and
 * any other reason are ignored, and exceptions are logged.
 */
package app.jalrivio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogger

class RecentAppReceiver(private val config: RecentAppRegistry, listener: RecentAppListener?) :
    BroadcastReceiver() {
    /**
     * May be null; then broadcasts are only logged and matched, with no callback.
     */
    private val listener: RecentAppListener?
    override fun onReceive(context: Context, intent: Intent?) {
        AppLogger.log("RecentAppLock : " + "onReceive")
        if (intent == null) {
            return
        }
        try {
            val action = intent.action
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra(config.reasonExtra)
                if (reason != null) {
                    if (reason == config.homeKeyValue) {
                        if (listener != null) {
                            listener!!.onHomePressed()
                        }
                    } else if (reason == config.recentAppsValue) {
                        if (listener != null) {
                            listener!!.onRecentAppPressed()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.log("RecentAppLock : Exception startWatch $e")
        }
    }

    init {
        this.listener = listener
    }
}
