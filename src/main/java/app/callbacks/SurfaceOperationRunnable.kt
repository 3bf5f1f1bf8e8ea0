/*
 * Runs a deferred operation chosen by kind, casting target and argument for that branch. Kind 0
 * releases a Surface and its SurfaceTexture, and kind 5 replaces a progress bar with a content
 * view. The other kinds hand their pair on to library calls.
 */
package app.callbacks

import adnetwork.AdPayload
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.widget.ProgressBar
import com.applovin.impl.p9_2
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.tb_2
import java.lang.ref.WeakReference

class SurfaceOperationRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { (target as Surface).release(); (argument as SurfaceTexture).release() }
            1 -> (target as androidx.fragment.app.z0_2).run { val op = argument as androidx.fragment.app.z0_2.a_2; if (op in b) op.a.a(op.c.mView) }
            2 -> p9_2.a(target as p9_2, argument as String)
            3 -> NativeCrashReporter.a(target as NativeCrashReporter, argument as com.applovin.impl.sdk.e_2.b_2)
            4 -> tb_2.c(target as tb_2, argument as Context)
            5 -> (target as com.my.target.x0).run {
                val ctx = argument as ProgressBar
                val view = h; g = com.my.target.r1_2.a(a, 1, null, view.getContext()); d = WeakReference(view)
                // The values 8 and 0 are View.GONE and View.VISIBLE, so the progress bar is hidden
                // and the content view is shown.
                ctx.visibility = 8; view.visibility = 0
                b?.f()
                val created = com.my.target.e_2(a.b, a.a, true)
                b = created
                if (j) created.d(view)
            }
            else -> com.vungle.ads.a_2.a(target as com.vungle.ads.a_2, argument as AdPayload)
        }
    }
}
