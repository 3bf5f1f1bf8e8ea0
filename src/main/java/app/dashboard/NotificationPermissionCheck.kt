package app.dashboard

import android.app.Activity
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat

class NotificationPermissionCheck(private val deniedFlag: Ref.BooleanRef) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Any result other than 0 marks the permission as missing; this never resets the flag.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
            deniedFlag.element = true
        }
    }
}
