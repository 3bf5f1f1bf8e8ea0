package app.permission2

import android.app.Activity
import android.content.Intent
import com.example.applocker.ui.locker.utils.permissionOverlay.AppUsageOverlay

object OpenUsageOverlayCallback :
    Function1<Activity, Unit> {
    /**
     * Only opens the overlay screen; unlike UsagePermissionRequest, it neither checks access nor
     * schedules polling.
     */
    override fun invoke(activity: Activity) {
        activity.startActivity(Intent(activity, AppUsageOverlay::class.java))
    }
}
