package app.applist.holders

import android.view.View
import com.example.applocker.data.entities.Apps

/** Row tap of the unlocked-apps list: hands the row's position and app to the lock action. */
class AppClickListener(
    private val holder: Any,
    private val onAction: (Int, String, String, String) -> Unit,
    private val position: Int,
    private val app: Apps
) : View.OnClickListener {
    override fun onClick(v: View) {
        onAction(position, "delete", app.packageName, app.name)
    }
}
