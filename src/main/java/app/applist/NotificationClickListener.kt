/*
 * A tap asks the callback for the opposite of app.lockNotification, without changing the app
 * itself.
 */
package app.applist

import android.view.View
import com.example.applocker.data.entities.Apps

class NotificationClickListener(private val adapter: AppListAdapter,private val app: Apps) : View.OnClickListener {

    override fun onClick(v: View) {

        adapter.callback.onNotificationToggled(app, !app.lockNotification)
    }
}
