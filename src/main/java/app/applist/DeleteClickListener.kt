/*
 * Sends a "delete" action for the position and app captured at bind time.
 */
package app.applist

import android.view.View
import com.example.applocker.data.entities.Apps

class DeleteClickListener(private val position: Int,private val adapter: AppListAdapter,private val app: Apps) : View.OnClickListener {

    override fun onClick(v: View) {
        // Taps whose position is out of range are ignored, as are callback exceptions.
        if (position >= 0 && position < adapter.list2.size) {
            try {
                adapter.callback.onAppAction(position, "delete", app.packageName, app.name)
            } catch (e: Exception) {
            }
        }
    }
}
