/*
 * When the notification listener check passes, shuts down the scheduler if there is one and starts
 * the disguise intent built from tinyDb, with REORDER_TO_FRONT bringing an existing instance
 * forward; otherwise nothing happens.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import storage.TinyDb

class ShutdownAndLaunchAction(
    val activity: Activity,
    val tinyDb: TinyDb
) : Function0<Unit> {
    override operator fun invoke() {
        if (activity.isNotificationListenerEnabled()) {
            getScheduler()?.shutdown()
            activity.createDisguiseIntent(tinyDb)
                ?.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                ?.let { activity.startActivity(it) }
        }
    }
}
