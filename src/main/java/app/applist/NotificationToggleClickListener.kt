/*
 * A tap asks InstalledAppsAdapter's callback to flip the app's notification lock: false when it is
 * locked, true otherwise.
 */
package app.applist

import android.view.View
import com.example.applocker.data.entities.Apps

class NotificationToggleClickListener(private val app: Apps,private val adapter: InstalledAppsAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        if (app.lockNotification) {
            adapter.callback.onNotificationToggled(app,false)
        } else {
            adapter.callback.onNotificationToggled(app,true)
        }
    }
}
