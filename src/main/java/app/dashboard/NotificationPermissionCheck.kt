package app.dashboard

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat

class NotificationPermissionCheck(private val deniedFlag: Ref.BooleanRef) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Any result other than PERMISSION_GRANTED marks the permission as missing; this never
        // resets the flag.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            deniedFlag.element = true
        }
    }
}
