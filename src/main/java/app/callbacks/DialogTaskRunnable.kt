package app.callbacks

import android.app.Dialog
import android.content.Context
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.intruderSelfie.gallery.DeleteActivityLambda
import com.example.applocker.ui.features.intruderSelfie.gallery.FullScreenImage
import targetsdk.SdkFlags
import targetsdk.SdkPreferences

class DialogTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureSessionState).run { notifyClosed(this) }
            1 -> com.applovin.impl.sdk.d_2.a(target as com.applovin.impl.sdk.d_2)
            2 -> (target as FullScreenImage).run { withFragmentActivity(DeleteActivityLambda(this)) }
            3 -> (target as Dialog).dismiss()
            else -> SdkPreferences.getInstance(target as Context).putInt("sdk_flags", SdkFlags.value)
        }
    }
}
