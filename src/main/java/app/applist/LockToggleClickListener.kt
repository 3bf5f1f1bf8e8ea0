package app.applist

import android.view.View
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import app.ui.binding.LockedAppItemBinding

class LockToggleClickListener(private val app: Apps,private val adapter: InstalledAppsAdapter,private val position: Int,private val binding: LockedAppItemBinding) : View.OnClickListener {

    override fun onClick(v: View) {
        try {
            // Reports the opposite of isLocked and shows the new state's icon and notification
            // button at once (as bind does), without waiting for a rebind. Any exception is swallowed.
            if (app.isLocked) {
                adapter.callback.onAppSelected(app.packageName,app.name,false)
                binding.lockIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context,R.drawable.ic_unlock_grey))
                binding.notificationLockButton.visibility = View.GONE
            } else {
                adapter.callback.onAppSelected(app.packageName,app.name,true)
                binding.lockIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.blue_lock))
                binding.notificationLockButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }
}
